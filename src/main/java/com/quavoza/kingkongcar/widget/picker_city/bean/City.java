/*
 * Plain holder for a city's code and display name.
 */
package com.quavoza.kingkongcar.widget.picker_city.bean;

/**
 * 地址对象
 * 市对象
 */
public class City {
    public String areaCode;
    public String areaName;
}
