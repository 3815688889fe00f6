/*
 * Insurance renewal request carrying the car by id and plate, its brand name, the customer id, a
 * contact name and phone, and a department by id and name.
 */
package com.quavoza.kingkongcar.bean.post;

/**
 * 续保申请请求体
 */
public class PostRenewalSave {

    private String carid;
    private String carNumber;
    private String brandname;
    private String customerid;
    private String name;
    private String phone;
    /**
     * Department goes both as id and as name; nothing here checks that they match.
     */
    private String deptid;
    private String deptName;

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
