/*
 * Plain holder for a county's code and display name.
 */
package com.quavoza.kingkongcar.widget.picker_city.bean;

/**
 * 地址对象
 * 区县对象
 */
public class County {
    public String areaCode;
    public String areaName;
}
