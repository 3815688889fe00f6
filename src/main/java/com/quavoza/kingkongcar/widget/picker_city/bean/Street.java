/*
 * Plain holder for a township's code and display name.
 */
package com.quavoza.kingkongcar.widget.picker_city.bean;

/**
 * 地址对象
 * 乡镇
 */
public class Street {
    public String areaCode;
    public String areaName;
}
