package com.quavoza.kingkongcar.bean;

import java.util.List;

/**
 * 金币签到信息; only the number of sign list entries is read.
 */
public class MyCoinSingInfo {

    private List<SignListBean> signList;//本轮连续签到记录
    private boolean todayIsSign;

    public List<SignListBean> getSignList() {
        return signList;
    }

    public boolean getTodayIsSign() {
        return todayIsSign;
    }

    public static class SignListBean {

    }
}
