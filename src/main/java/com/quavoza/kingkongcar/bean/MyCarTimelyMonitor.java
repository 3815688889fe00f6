/*
 * Holds one real-time position report for a tracked vehicle device: time, battery, location text,
 * coordinates, signal, online time, device number, speed and heading. It has only getter and
 * setter pairs plus a toString that prints all ten fields on one line. It is not Parcelable, so
 * passing it between components needs another route.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 车辆位置监控
 */

public class MyCarTimelyMonitor {

    /**
     * Null fields print as "null", and quoting differs between fields, so this output is only for
     * logs and should not be parsed.
     */
    @Override
    public String toString() {
        return "MyCarTimelyMonitor{" +
                "lastTime='" + lastTime + '\'' +
                ", devPower=" + devPower +
                ", locationName='" + locationName + '\'' +
                ", devGaoLng=" + devGaoLng +
                ", devSignal='" + devSignal + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", devGaoLat='" + devGaoLat + '\'' +
                ", deviceNumber='" + deviceNumber + '\'' +
                ", devSpeed=" + devSpeed +
                ", direction='" + direction + '\'' +
                '}';
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Typed as Object, so it holds whatever value is assigned. Callers must check its runtime type
     * or use String.valueOf before display.
     */
    public Object getDevPower() {
        return devPower;
    }

    public void setDevPower(Object devPower) {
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

    /**
     * Latitude stays a String; map code must parse it, e.g. Double.parseDouble, which throws on
     * non-numeric text and on null.
     */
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

    /**
     * A double here, while MyCarTrack stores the same-named field as int; converting between them
     * drops the fraction.
     */
    public double getDevSpeed() {
        return devSpeed;
    }

    public void setDevSpeed(double devSpeed) {
        this.devSpeed = devSpeed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    private String lastTime;//上报时间
    private Object devPower;//电池电量
    private String locationName;//位置地点名称
    private String devGaoLng;//经度
    private String devSignal;//信号
    private String onlineTime;//上线时长
    private String devGaoLat;//纬度
    private String deviceNumber;//设备号
    private double devSpeed;//车速
    /**
     * Stored as text, so checks against degree values need parsing first.
     */
    private String direction;//方向 0~360 正北为0 正东90 正西270

}
