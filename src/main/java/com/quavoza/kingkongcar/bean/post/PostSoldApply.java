/*
 * After-sales application body: order id, an int apply type, a reason, free text and image
 * references.
 */
package com.quavoza.kingkongcar.bean.post;

import java.util.List;

/**
 * 售后申请请求体
 */
public class PostSoldApply {

    private String orderId;
    private int soldApplyType;
    private String applyReason;
    private String applyDescription;
    /**
     * The list is stored by reference, so changes made to it after setApplyImageList show up in
     * what gets serialized.
     */
    private List<String> applyImageList;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSoldApplyType(int soldApplyType) {
        this.soldApplyType = soldApplyType;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyDescription(String applyDescription) {
        this.applyDescription = applyDescription;
    }

    public void setApplyImageList(List<String> applyImageList) {
        this.applyImageList = applyImageList;
    }
}
