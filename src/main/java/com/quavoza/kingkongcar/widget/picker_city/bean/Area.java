/*
 * Plain holder pairing an area code with its display name.
 */
package com.quavoza.kingkongcar.widget.picker_city.bean;

/**
 * 地址对象
 */
public class Area {
    public String areaCode;
    public String areaName;
}
