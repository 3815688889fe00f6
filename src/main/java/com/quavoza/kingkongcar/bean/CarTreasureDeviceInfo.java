/*
 * Plain holder for one tracking device's latest report: two coordinate strings, power, signal, an
 * integer speed, device number, direction, last and online times, and a place name. Values are
 * only stored and returned; nothing here parses the coordinates or times, so their format is
 * whatever the producer supplies. toString lists every field in declaration order.
 */
package com.quavoza.kingkongcar.bean;

public class CarTreasureDeviceInfo {
    /**
     * Coordinates are kept as strings; callers must parse them before any numeric use and handle
     * null when unset.
     */
    private String devGaoLat;
    private String devGaoLng;
    private String devPower;
    private String devSignal;
    /**
     * The only numeric field, so it defaults to 0 rather than null when absent.
     */
    private int devSpeed;
    private String deviceNumber;
    private String direction;
    private String lastTime;
    private String locationName;
    private String onlineTime;

    public String getDevGaoLat() {
        return devGaoLat;
    }

    public void setDevGaoLat(String devGaoLat) {
        this.devGaoLat = devGaoLat;
    }

    public String getDevGaoLng() {
        return devGaoLng;
    }

    public void setDevGaoLng(String devGaoLng) {
        this.devGaoLng = devGaoLng;
    }

    public String getDevPower() {
        return devPower;
    }

    public void setDevPower(String devPower) {
        this.devPower = devPower;
    }

    public String getDevSignal() {
        return devSignal;
    }

    public void setDevSignal(String devSignal) {
        this.devSignal = devSignal;
    }

    public int getDevSpeed() {
        return devSpeed;
    }

    public void setDevSpeed(int devSpeed) {
        this.devSpeed = devSpeed;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * Null string fields print as the word null inside quotes, e.g. devPower='null', while
     * devSpeed prints unquoted.
     */
    @Override
    public String toString() {
        return "CarTreasureDeviceInfo{" +
                "devGaoLat='" + devGaoLat + '\'' +
                ", devGaoLng='" + devGaoLng + '\'' +
                ", devPower='" + devPower + '\'' +
                ", devSignal='" + devSignal + '\'' +
                ", devSpeed=" + devSpeed +
                ", deviceNumber='" + deviceNumber + '\'' +
                ", direction='" + direction + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", locationName='" + locationName + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                '}';
    }
}
