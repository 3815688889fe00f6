/*
 * Dealer store record with location, phone and images. It is parcelled so a chosen store can be
 * passed to another screen. All seven fields have getters only and are filled by parsing or by the
 * Parcel constructor.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 4S 店
 */
public class MyCarDealer implements Parcelable {

    public static final Parcelable.Creator<MyCarDealer> CREATOR = new Parcelable.Creator<MyCarDealer>() {
        @Override
        public MyCarDealer createFromParcel(Parcel source) {
            return new MyCarDealer(source);
        }

        @Override
        public MyCarDealer[] newArray(int size) {
            return new MyCarDealer[size];
        }
    };

    private String id;
    private String name;
    private String address;
    /**
     * Coordinates are kept as strings. Parse them before map use, e.g. "39.9" to 39.9;
     * Double.parseDouble throws on empty text and on null.
     */
    private String lat;
    private String lng;
    private String telephone;
    /**
     * A single string, kept as delivered; nothing here splits it into separate images.
     */
    private String imgs;//门店图片

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * Empty store; every field stays null.
     */
    public MyCarDealer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings in a fixed order; the constructor below must read them in exactly this
        // order, or, for example, lat would land in address.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.telephone);
        dest.writeString(this.imgs);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR.
     */
    protected MyCarDealer(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.telephone = in.readString();
        this.imgs = in.readString();
    }
}
