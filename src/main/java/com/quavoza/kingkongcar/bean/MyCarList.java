/*
 * Car list entry that holds parsed response data and, on map screens, live device data written
 * through setters. All 21 fields are parcelled so the entry can move between screens. The
 * identity, spec and simulation fields have no setters. The default flag, carColor, position,
 * times, speed, distance and selection are writable.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的车辆。The map screens fill lat, lng, address, times, speed and distance from the bound device;
 * MyCarMapActivity stores the device number in carColor, which MyCarInfoAdapter shows as 设备编号.
 */
public class MyCarList implements Parcelable {

    /**
     * Android uses this to rebuild a car from a Parcel; newArray gives typed arrays.
     */
    public static final Parcelable.Creator<MyCarList> CREATOR = new Parcelable.Creator<MyCarList>() {
        @Override
        public MyCarList createFromParcel(Parcel source) {
            return new MyCarList(source);
        }

        @Override
        public MyCarList[] newArray(int size) {
            return new MyCarList[size];
        }
    };

    private String id;
    private String brandname;
    private String brandImg;
    private String seriesname;
    private String carNumber;
    private String deptid;//所属 4S 店
    private String carMileage;
    private String dictCode;
    private String carFrameNumber;
    private String carEngineNumber;
    private int isDefault;//1 默认车辆
    /**
     * No setter, so its value comes only from parsing or from a Parcel.
     */
    private boolean simulation;//体验车辆
    private String carColor;
    private String lat;
    private String lng;
    private String address;
    private String lastTime;
    private String onlineTime;
    /**
     * An int, so any speed written here is a whole number.
     */
    private int sudu;//速度
    /**
     * In metres as a float, e.g. 1530.0 is 1.53 km. A float is exact to the metre only below
     * 16777216 m.
     */
    private float distance;//距离，单位米
    private boolean selected;//本地选中状态

    public String getId() {
        return id;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getDeptid() {
        return deptid;
    }

    public String getCarMileage() {
        return carMileage;
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public String getCarEngineNumber() {
        return carEngineNumber;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Changes this object only. To keep a single default in a list, the caller must also set 0 on
     * the previous default.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSimulation() {
        return simulation;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Takes any text without checking that it is a number; map code parses it later.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getSudu() {
        return sudu;
    }

    public void setSudu(int sudu) {
        this.sudu = sudu;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Local UI state. It is parcelled too, so the selection travels with the car to the next
     * screen.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Empty car: strings stay null, numbers 0 and flags false until filled.
     */
    public MyCarList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor below field for field. Ten strings come
        // first, then isDefault, simulation, carColor and the rest, so one added or dropped line
        // shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.brandname);
        dest.writeString(this.brandImg);
        dest.writeString(this.seriesname);
        dest.writeString(this.carNumber);
        dest.writeString(this.deptid);
        dest.writeString(this.carMileage);
        dest.writeString(this.dictCode);
        dest.writeString(this.carFrameNumber);
        dest.writeString(this.carEngineNumber);
        dest.writeInt(this.isDefault);
        // Booleans go as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.simulation ? (byte) 1 : (byte) 0);
        dest.writeString(this.carColor);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.address);
        dest.writeString(this.lastTime);
        dest.writeString(this.onlineTime);
        dest.writeInt(this.sudu);
        // Written as a float, so the reader must use readFloat at this same position.
        dest.writeFloat(this.distance);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR; reads in the same order
     * writeToParcel writes.
     */
    protected MyCarList(Parcel in) {
        this.id = in.readString();
        this.brandname = in.readString();
        this.brandImg = in.readString();
        this.seriesname = in.readString();
        this.carNumber = in.readString();
        this.deptid = in.readString();
        this.carMileage = in.readString();
        this.dictCode = in.readString();
        this.carFrameNumber = in.readString();
        this.carEngineNumber = in.readString();
        this.isDefault = in.readInt();
        this.simulation = in.readByte() != 0;
        this.carColor = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.address = in.readString();
        this.lastTime = in.readString();
        this.onlineTime = in.readString();
        this.sudu = in.readInt();
        this.distance = in.readFloat();
        this.selected = in.readByte() != 0;
    }
}
