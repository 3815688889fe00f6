/*
 * Recommended dealer with name, address and distance; latitude and longitude are strings, so parse
 * them to numbers before using them as coordinates.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 推荐 4S 店
 */
public class Recommend4sShop {

    private String name;
    private String address;
    private String distance;//公里
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
