/*
 * One past insurance consultation: when it happened, the company asked, the car brand and the
 * plate number, all as read-only strings.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 保险咨询记录
 */
public class InsuranceConsultHistory {

    private String insuranceConsultTime;
    private String insuranceCompanyName;
    private String brandname;
    private String carNumber;

    public String getInsuranceConsultTime() {
        return insuranceConsultTime;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getCarNumber() {
        return carNumber;
    }
}
