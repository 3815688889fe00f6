/*
 * Carries one car brand from JSON and between Android components. Gson fills icon and name from
 * the img and brandname keys, while sort, sortName and id bind by their own field names. Setters
 * return this so calls can be chained. writeToParcel and the Parcel constructor move all six
 * fields, including the selection flag, in one fixed order, and CREATOR rebuilds instances from
 * that stream.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarBrand implements Parcelable {
    public static final Creator<CarBrand> CREATOR = new Creator<CarBrand>() {
        @Override
        public CarBrand createFromParcel(Parcel in) {
            return new CarBrand(in);
        }

        @Override
        public CarBrand[] newArray(int size) {
            return new CarBrand[size];
        }
    };
    public String sort;
    public String sortName;
    @SerializedName("img")
    private String icon;
    @SerializedName("brandname")
    private String name;
    private String id;
    /**
     * Selection state, which travels through the parcel as a single byte: 1 for true and 0 for
     * false.
     */
    private boolean isSelect;

    public CarBrand() {
    }

    public CarBrand(String icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public CarBrand setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public CarBrand setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public CarBrand setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public CarBrand setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    /**
     * Returns the bare name rather than a field dump, and null if name was never set.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sort);
        dest.writeString(this.sortName);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow writeToParcel's order exactly; reordering either side would shift every
     * later string into the wrong field.
     */
    protected CarBrand(Parcel in) {
        this.sort = in.readString();
        this.sortName = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        // Any non-zero byte counts as selected.
        this.isSelect = in.readByte() != 0;
    }
}
