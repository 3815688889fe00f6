package com.quavoza.base;

/**
 * 运行期全局变量
 */
public class AppGlobal {
    /**
     * 信鸽推送注册成功后的设备token
     */
    public static String APP_XG_TOKEN = "";
    /**
     * 当前选中车辆的设备下标
     */
    public static int Selected_device_index = 0;
    /**
     * 首页点击的特色服务（金融产品）id
     */
    public static String FinancialProductId;
}
