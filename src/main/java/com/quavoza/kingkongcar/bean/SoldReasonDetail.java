/*
 * Holds the details of one after-sale request. These cover three status codes for refund, return
 * and exchange, a status title, the applicant's reason, description and image list, and the
 * handling opinion. The time fields differ in type: createTime is a long, while dealTime is kept
 * as an unparsed string, so the two need separate formatting. Setters return void and store
 * arguments unchanged.
 */
package com.quavoza.kingkongcar.bean;

import java.util.ArrayList;

public class SoldReasonDetail {
    private String soldType;
    /**
     * Primitive ints, so these three statuses read as 0 when never set.
     */
    private int moneyStatus;//	退款状态
    private int goodsStatus;//退货状态
    private int exchangeStatus;//换货状态

    private String statusTitle;//退货状态标题
    private String applyReason;//申请原因
    private String applyDescription;//申请描述
    private ArrayList<String> applyImageList;//图片列表
    /**
     * A long, unlike dealTime, which is text; an unset value reads as 0.
     */
    private long createTime;//创建时间
    private String dealDescription;//处理意见
    private String dealTime;//处理时间

    public String getSoldType() {
        return soldType;
    }

    public void setSoldType(String soldType) {
        this.soldType = soldType;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getApplyDescription() {
        return applyDescription;
    }

    public void setApplyDescription(String applyDescription) {
        this.applyDescription = applyDescription;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDealDescription() {
        return dealDescription;
    }

    public void setDealDescription(String dealDescription) {
        this.dealDescription = dealDescription;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object. The
     * result is null if nothing was set.
     */
    public ArrayList<String> getApplyImageList() {
        return applyImageList;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setApplyImageList(ArrayList<String> applyImageList) {
        this.applyImageList = applyImageList;
    }
}
