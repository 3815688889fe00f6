/*
 * Holds one point of a vehicle's recorded track with the same field names as MyCarTimelyMonitor.
 * Here devPower is a String and devSpeed an int. It has only getters and setters, with no toString
 * and no Parcelable support.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 车辆轨迹
 */

public class MyCarTrack {
    /**
     * Report time is kept as raw text, and nothing here parses or orders it; sorting track points
     * by it must be done by the caller.
     */
    private String lastTime;
    private String devPower;//电池电量
    private String locationName;//位置地点名称
    private String devGaoLng;//经度
    private String devSignal;//信号
    private String onlineTime;//上线时长
    private String devGaoLat;//纬度
    private String deviceNumber;//设备号
    /**
     * Whole numbers only; an unset speed reads 0, which is indistinguishable from a stopped
     * vehicle.
     */
    private int devSpeed;//车速
    /**
     * Heading is a String, unlike the int speed, so rotating a marker requires parsing it first.
     */
    private String direction;//方向 0~360 正北为0 正东90 正西270

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getDevPower() {
        return devPower;
    }

    public void setDevPower(String devPower) {
        this.devPower = devPower;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getDevGaoLng() {
        return devGaoLng;
    }

    public void setDevGaoLng(String devGaoLng) {
        this.devGaoLng = devGaoLng;
    }

    public String getDevSignal() {
        return devSignal;
    }

    public void setDevSignal(String devSignal) {
        this.devSignal = devSignal;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getDevGaoLat() {
        return devGaoLat;
    }

    public void setDevGaoLat(String devGaoLat) {
        this.devGaoLat = devGaoLat;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getDevSpeed() {
        return devSpeed;
    }

    public void setDevSpeed(int devSpeed) {
        this.devSpeed = devSpeed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
