/*
 * Request body for updating a fence picked by id; unlike PostAddFence it has no car id.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 修改电子围栏请求体
 */
public class PostModifyFence {

    private String id;
    private String name;
    private String address;
    private String coordinates;//lat_lng
    /**
     * This is an int here, so MyFenceList.getRadius() needs a cast, which truncates: (int) 99.9
     * gives 99.
     */
    private int radius;
    private int state;
    private int type;//2 驶入提醒，3 驶离提醒

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
