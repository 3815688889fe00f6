/*
 * Holds one province entry: id, code, full and short names, and coordinates, all as strings. The
 * setters return this for chaining. As a Parcelable it is written and read with the same field
 * order, and CREATOR rebuilds it through the protected constructor.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceRecommendCompany implements Parcelable {
    /**
     * Parcelable requires this CREATOR. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ProvinceRecommendCompany> CREATOR = new Creator<ProvinceRecommendCompany>() {
        @Override
        public ProvinceRecommendCompany createFromParcel(Parcel in) {
            return new ProvinceRecommendCompany(in);
        }

        @Override
        public ProvinceRecommendCompany[] newArray(int size) {
            return new ProvinceRecommendCompany[size];
        }
    };

    private String id;
    private String provinceCode;
    private String provinceName;
    private String shortName;
    /**
     * lng and lat are kept as strings, so callers parse them before any numeric use.
     */
    private String lng;
    private String lat;

    public ProvinceRecommendCompany() {
    }

    /**
     * The read order is id, provinceCode, provinceName, shortName, lng, lat. It must stay in step
     * with writeToParcel, or values land in the wrong fields.
     */
    protected ProvinceRecommendCompany(Parcel in) {
        id = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        shortName = in.readString();
        lng = in.readString();
        lat = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must list the fields in the same order the Parcel constructor reads them.
        dest.writeString(id);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(shortName);
        dest.writeString(lng);
        dest.writeString(lat);
    }

    public String getId() {
        return id;
    }

    public ProvinceRecommendCompany setId(String id) {
        this.id = id;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public ProvinceRecommendCompany setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public ProvinceRecommendCompany setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public ProvinceRecommendCompany setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getLng() {
        return lng;
    }

    public ProvinceRecommendCompany setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public ProvinceRecommendCompany setLat(String lat) {
        this.lat = lat;
        return this;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are in the parcel.
        return 0;
    }
}
