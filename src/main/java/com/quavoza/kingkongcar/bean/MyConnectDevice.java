/*
 * Mutable row model for a device list; every field has a setter except imgUrl, which nothing in
 * this class assigns, so it stays null unless filled from outside the class.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 连接设备列表的一项 (ConnectDeviceActivity): id 区分设备类型 ("songpu"、"wcvr"、"mlink")，
 * 图片用 imgUrl，为空时用本地资源 imgRes。
 */
public class MyConnectDevice {

    private String id;
    /**
     * Defaults to 0 if setImgRes is not called, and 0 is never a valid Android resource id.
     */
    private int imgRes;
    private String imgUrl;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
