/*
 * Carries a province, city and area as code and name pairs plus a short name, and can be passed
 * between Android components through a Parcel. The parcel constructor, writeToParcel and CREATOR
 * work as one unit. writeToParcel writes seven strings in a fixed order, and the constructor reads
 * them back in that same order. Adding, removing or moving a field therefore means changing both
 * methods together.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RuiYuanAddress implements Parcelable {

    private String provinceCode;
    private String provinceName;
    private String shortName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. One mismatch would shift
     * every later value into the wrong field.
     */
    protected RuiYuanAddress(Parcel in) {
        provinceCode = in.readString();
        provinceName = in.readString();
        shortName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        areaCode = in.readString();
        areaName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset fields
        // survive the round trip unchanged.
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(shortName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(areaCode);
        dest.writeString(areaName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by its name to rebuild instances from a Parcel, so
     * the name CREATOR must not change.
     */
    public static final Creator<RuiYuanAddress> CREATOR = new Creator<RuiYuanAddress>() {
        @Override
        public RuiYuanAddress createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which is the only constructor this class
            // declares.
            return new RuiYuanAddress(in);
        }

        @Override
        public RuiYuanAddress[] newArray(int size) {
            return new RuiYuanAddress[size];
        }
    };

    public String getProvinceCode() {
        return provinceCode;
    }

    public RuiYuanAddress setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public RuiYuanAddress setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public RuiYuanAddress setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public RuiYuanAddress setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public RuiYuanAddress setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public RuiYuanAddress setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getAreaName() {
        return areaName;
    }

    public RuiYuanAddress setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    @Override
    public String toString() {
        return "RuiYuanAddress{" +
                "provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", areaName='" + areaName + '\'' +
                '}';
    }
}
