/*
 * Holds the result of a coin sign-in: coins earned today and a day count, both ints that read 0
 * until set.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 金币签到成功后信息
 */

public class MyCoinSingSuccessInfo {

    private int todayCoin;
    private int days;

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
