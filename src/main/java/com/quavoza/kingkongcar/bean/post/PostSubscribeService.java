/*
 * Service appointment body: car, department, type, time, mileage and the contact's phone and name.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 预约服务请求体
 */
public class PostSubscribeService {

    private String carid;
    private String deptid;
    private String appoinType;
    private String appoinTime;
    /**
     * An int in metres, so 12.5 km is passed as 12500; the int range caps it near 2.1 million km.
     */
    private int appionMileage;//米
    private String phone;
    private String realname;

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public void setAppoinType(String appoinType) {
        this.appoinType = appoinType;
    }

    public void setAppoinTime(String appoinTime) {
        this.appoinTime = appoinTime;
    }

    public void setAppionMileage(int appionMileage) {
        this.appionMileage = appionMileage;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
