/*
 * Car type option as a code and display name, read-only after parsing.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 车辆类型
 */
public class MyCarType {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
