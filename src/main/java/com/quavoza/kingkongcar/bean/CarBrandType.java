/*
 * Maps one car model record from JSON, with Gson taking car_id, brand_id and car_name from the id,
 * carBrandid and modelname keys, and passes it between components as a Parcelable. The parcel
 * carries only those three strings, in that order. A selected flag sits beside them for selection
 * state but is not parcelled.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarBrandType implements Parcelable {
    public static final Creator<CarBrandType> CREATOR = new Creator<CarBrandType>() {
        @Override
        public CarBrandType createFromParcel(Parcel in) {
            return new CarBrandType(in);
        }

        @Override
        public CarBrandType[] newArray(int size) {
            return new CarBrandType[size];
        }
    };
    @SerializedName("id")
    private String car_id;
    @SerializedName("carBrandid")
    private String brand_id;
    @SerializedName("modelname")
    private String car_name;
    /**
     * Not annotated, so Gson binds it from a selected key if present; it is also left out of the
     * parcel, so a copy from createFromParcel always starts unselected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CarBrandType() {
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    /**
     * Returns car_name alone, or null before it is set.
     */
    @Override
    public String toString() {
        return car_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.car_id);
        dest.writeString(this.brand_id);
        dest.writeString(this.car_name);
    }

    /**
     * Reads in writeToParcel's order: id, brand id, name.
     */
    protected CarBrandType(Parcel in) {
        this.car_id = in.readString();
        this.brand_id = in.readString();
        this.car_name = in.readString();
    }
}
