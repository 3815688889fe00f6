/*
 * Holds one oil card recharge record. It stores card, order and amount details as returned values,
 * and getStateName turns the numeric reState into a display label. Apart from that label, the
 * class only stores and returns the fields.
 */
package com.quavoza.kingkongcar.bean;

public class OilCardRecode {

    private String customerId;
    private String customerPhone;
    private String gasCardNumber;
    private String id;
    private String remark;
    private String reCardname;
    private String reCardnum;
    private int reErrorCode;
    /**
     * Whole-number amount, unlike reOrdercash, which is a double.
     */
    private int reMoney;
    private String reOrderid;
    private double reOrdercash;
    private int reProid;
    private String reReason;
    private String reSporderId;
    /**
     * Its codes are read by getStateName.
     */
    private int reState;
    private String reTime;


    /**
     * Maps 0 to "充值中" and 9 to "充值失败". Every other value, including 1 and any unlisted code such
     * as 5, falls through to "交易成功". An unset record has reState 0, so it shows "充值中".
     */
    public String getStateName() {
        return reState == 0 ? "充值中" : reState == 9 ? "充值失败" : "交易成功";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getGasCardNumber() {
        return gasCardNumber;
    }

    public void setGasCardNumber(String gasCardNumber) {
        this.gasCardNumber = gasCardNumber;
    }

    /**
     * Uses the same codes as OilCard.ZSY (1) and OilCard.ZSH (2).
     */
    public int getReProid() {
        return reProid;
    }
    /**
     * 1:中石油
     * 2:中石化
     */

    public void setReProid(int reProid) {
        this.reProid = reProid;
    }

    /**
     * 0: 充值中
     * 1：成功
     * 9：失败
     */
    public int getReState() {
        // The label text for these codes comes from getStateName.
        return reState;
    }

    public void setReState(int reState) {
        this.reState = reState;
    }

    public String getReOrderid() {
        return reOrderid;
    }

    public void setReOrderid(String reOrderid) {
        this.reOrderid = reOrderid;
    }

    public int getReMoney() {
        return reMoney;
    }

    public void setReMoney(int reMoney) {
        this.reMoney = reMoney;
    }

    public String getReCardnum() {
        return reCardnum;
    }

    public void setReCardnum(String reCardnum) {
        this.reCardnum = reCardnum;
    }

    public String getReTime() {
        return reTime;
    }

    public void setReTime(String reTime) {
        this.reTime = reTime;
    }

    public double getReOrdercash() {
        return reOrdercash;
    }

    public void setReOrdercash(double reOrdercash) {
        this.reOrdercash = reOrdercash;
    }

    public String getReSporderId() {
        return reSporderId;
    }

    public void setReSporderId(String reSporderId) {
        this.reSporderId = reSporderId;
    }

    public String getReCardname() {
        return reCardname;
    }

    public void setReCardname(String reCardname) {
        this.reCardname = reCardname;
    }

    public int getReErrorCode() {
        return reErrorCode;
    }

    public void setReErrorCode(int reErrorCode) {
        this.reErrorCode = reErrorCode;
    }

    public String getReReason() {
        return reReason;
    }

    public void setReReason(String reReason) {
        this.reReason = reReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
