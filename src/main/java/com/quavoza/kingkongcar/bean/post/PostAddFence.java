/*
 * Request body for creating a fence tied to a car, filled by setters and read only by
 * serialization.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 添加电子围栏请求体
 */
public class PostAddFence {

    private String name;
    private String address;
    private String coordinates;//lat_lng
    /**
     * This is a double here but an int in PostModifyFence, so 150.5 is sent as is on create yet
     * becomes 150 after an int cast on modify.
     */
    private double radius;
    private int state;
    private int type;//2 驶入提醒，3 驶离提醒
    private String carid;//围栏所属车辆

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }
}
