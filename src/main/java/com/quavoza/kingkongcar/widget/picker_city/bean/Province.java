/*
 * Plain holder for a province's code and display name.
 */
package com.quavoza.kingkongcar.widget.picker_city.bean;

/**
 * 地址对象
 *省级对象
 */
public class Province {

    public String areaCode;
    public String areaName;
}
