/*
 * Holds the collision and shock alarm switches for one car id as int codes, each behind a plain
 * getter and setter.
 */
package com.quavoza.kingkongcar.bean;

public class MyCarAlarmSwitch {

    /**
     * alarmCollision:是否开启碰撞告警，1开启，2关闭
     */
    private int alarmCollision;

    /**
     * alarmShock 是否开启震动告警
     */
    private int alarmShock;

    private String carid;


    /**
     * Values are stored as given; an unset switch reads 0, outside the documented 1 and 2.
     */
    public int getAlarmCollision() {
        return alarmCollision;
    }

    public void setAlarmCollision(int alarmCollision) {
        this.alarmCollision = alarmCollision;
    }

    public int getAlarmShock() {
        return alarmShock;
    }

    public void setAlarmShock(int alarmShock) {
        this.alarmShock = alarmShock;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }
}
