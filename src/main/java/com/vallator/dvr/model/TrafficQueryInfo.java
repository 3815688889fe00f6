/*
 * Plain holder of a province and a city string, both null until set, with a getter and setter
 * each.
 */
package com.vallator.dvr.model;

/**
 * A city where violations can be queried.
 */
public class TrafficQueryInfo {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
