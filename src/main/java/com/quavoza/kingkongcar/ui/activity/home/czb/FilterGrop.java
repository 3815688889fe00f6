/*
 * Gson model of one filter group, reading key, gropName and filters from the JSON fields oilType,
 * oilTypeName and list.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterGrop {
    @SerializedName("oilType")
    public String key;

    @SerializedName("oilTypeName")
    public String gropName;

    /**
     * Has no annotation and starts at 1.
     */
    public int filterType = 1;

    @SerializedName("list")
    public List<FilterBean> filters;

    @Override
    public String toString() {
        return "FilterGrop{" +
                "gropName='" + gropName + '\'' +
                ", filters=" + filters +
                '}';
    }
}
