/*
 * Plain holder for a scanned camera's SSID and an int select status.
 */
package com.vallator.ait_wifi_lib.bean;

/**
 * A dash cam found in a Wi-Fi scan.
 */
public class Device {
    private String ssid;
    /**
     * selectStatus is 0 until set; nothing in this class gives other values a meaning.
     */
    private int selectStatus;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
