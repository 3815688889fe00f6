/*
 * Read-only service appointment record. With getters only, each field keeps whatever the parser
 * put there.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 预约记录
 */
public class Appointment {

    private String appoinTime;
    private String appoinType;
    private String deptName;
    private String name;
    private String carNumber;
    /**
     * In metres, e.g. 12500 means 12.5 km. As an int it holds at most 2147483647 m.
     */
    private int appionMileage;//里程，单位米
    private String phone;

    public String getAppoinTime() {
        return appoinTime;
    }

    public String getAppoinType() {
        return appoinType;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getName() {
        return name;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public int getAppionMileage() {
        return appionMileage;
    }

    public String getPhone() {
        return phone;
    }
}
