/*
 * Holds the API version string and the base URLs for the user, file upload, two partner, WeChat
 * web authorization and Baidu OCR services. The URL and version fields are public static and not
 * final, so any code can reassign them at runtime.
 */
package com.quavoza.network;

public class Domain {

    /**
     * 是否debug模式
     */
    private static final boolean isDebug = false;

    /**
     * 接口版本号
     */
    public static String InterVersionNumber = "v1";

    /**
     * 用户基础接口
     */
    public static String BASE_URL_USER = "http://api.example/";
    /**
     * 文件上传接口
     */
    public static String BASE_URL_FILE = "http://api.example:8088/";
    /**
     * 合作方接口
     */
    public static String BASE_URL_RUI_YUAN = "https://www.partner-a.example/api/";
    /**
     * 合作方接口
     */
    public static String BASE_URL_MLINK = "https://open.partner-b.example/";
    /**
     * 微信网页授权接口
     */
    public static String WE_CHAT_URL = "https://api.weixin.qq.com/";

    /**
     * 百度云--》ocr识别二维码
     */
    public static String BASE_URL_BAI_DU_OCR = "https://aip.baidubce.com/";

}
