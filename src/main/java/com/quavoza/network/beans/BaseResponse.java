package com.quavoza.network.beans;

import com.google.gson.annotations.Expose;

/**
 * 请求返回实体基类
 *
 */
public class BaseResponse {

    /**
     * 接口调用结果标示
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * 错误代码
     */
    @Expose
    public Integer code;

    /**
     * 错误信息
     */
    @Expose
    public String message;

    /**
     * 错误信息
     */
    @Expose
    public String msg;

}
