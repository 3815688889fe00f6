/*
 * Holds eight string fields about a car, a customer and an insurance company, each behind a plain
 * getter and setter with no checks. Every field starts null and stays null until its setter is
 * called, so readers must handle missing values. Setters store what they are given, with no
 * trimming or format checks.
 */
package com.quavoza.kingkongcar.bean.post;

public class PostInsuranceConsultSave {

    /**
     * brandname is all lower case, unlike most other field names, so its accessors are
     * getBrandname and setBrandname.
     */
    private String brandname;
    private String carNumber;
    private String carid;
    private String customerName;
    private String customerPhone;
    private String customerid;
    private String insuranceCompanyName;
    /**
     * insuranceCompanyid and insuranceCompanyName are set separately; setting one leaves the other
     * untouched.
     */
    private String insuranceCompanyid;

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getInsuranceCompanyid() {
        return insuranceCompanyid;
    }

    public void setInsuranceCompanyid(String insuranceCompanyid) {
        this.insuranceCompanyid = insuranceCompanyid;
    }
}
