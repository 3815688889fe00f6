/*
 * Carries one geofence record and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor move the same six fields in the same order and with the
 * same types, and CREATOR is how the platform rebuilds instances.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子围栏
 */
public class MyFenceList implements Parcelable {

    /**
     * Parcelable requires this exact public static name.
     */
    public static final Parcelable.Creator<MyFenceList> CREATOR = new Parcelable.Creator<MyFenceList>() {
        @Override
        public MyFenceList createFromParcel(Parcel source) {
            return new MyFenceList(source);
        }

        @Override
        public MyFenceList[] newArray(int size) {
            return new MyFenceList[size];
        }
    };

    private String id;
    private String name;
    private String address;
    private String coordinates;//lat_lng
    private double radius;//米
    private int type;//2 驶入提醒，3 驶离提醒

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public double getRadius() {
        return radius;
    }

    public int getType() {
        return type;
    }

    /**
     * Leaves strings null, radius 0.0 and type 0, and 0 is neither 2 nor 3.
     */
    public MyFenceList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the reads in MyFenceList(Parcel) exactly; changing one side alone
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.coordinates);
        dest.writeDouble(this.radius);
        dest.writeInt(this.type);
    }

    protected MyFenceList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.coordinates = in.readString();
        this.radius = in.readDouble();
        this.type = in.readInt();
    }
}
