/*
 * Holds a car id, a device number and a string named as alarm-switch JSON, each behind a plain
 * getter and setter.
 */
package com.quavoza.kingkongcar.bean.post;

public class PostSaveSafeControl {

    /**
     * Kept as a raw string; nothing here parses or checks it.
     */
    private String alarmSwitchJson;
    private String carid;
    private String deviceNumber;

    public String getAlarmSwitchJson() {
        return alarmSwitchJson;
    }

    public void setAlarmSwitchJson(String alarmSwitchJson) {
        this.alarmSwitchJson = alarmSwitchJson;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
