/*
 * Read-only day cell; nothing here assigns its fields, so values come from outside the class.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 活动中心签到日历的一天 (SingInAdapter): 积分、日期文字、是否已签到。
 */
public class SignIn {

    private int score;
    private String time;
    private boolean singined;

    public int getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public boolean isSingined() {
        return singined;
    }
}
