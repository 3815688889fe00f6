/*
 * Read-only message record of id, title, body, time and link strings; nothing here assigns the
 * fields, so each getter returns null unless they are filled from outside.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 系统消息
 */
public class MySystemAlarmMessage {

    private String id;
    private String msgTitle;
    private String msgContent;
    private String msgTime;
    private String msgUrl;

    public String getId() {
        return id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgUrl() {
        return msgUrl;
    }
}
