/*
 * Request body that has setters only. Its four private fields are what Gson writes, each under its
 * own field name, and start_time and end_time bound the queried range.
 */
package com.quavoza.module_carrecoder.entity;

/**
 * 抓拍记录查询请求体（Gson 序列化）：时间格式 yyyy-MM-dd HH:mm:ss。
 */
public class PostMyTakePhoto {

    private String appkey;
    private String device_id;
    private String start_time;
    private String end_time;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
