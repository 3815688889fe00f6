/*
 * Holds one VIP membership record. Its setters return this, so calls can be chained. compareTo
 * orders records by grade from highest to lowest, so sorting a list puts the top grade first.
 * grade is a primitive int, reachable through two setter overloads and a getter that boxes it.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 描述：我的vip数据
 */

public class MyVip implements Comparable<MyVip>{

    private String id;
    private String deptId;
    private int grade;
    private String vipName;
    private String vipExplain;
    private String vipPrice;
    private String vipPaid;

    private String vipCouponNamesText;
    private String validTimeBeginText;
    private String validTimeEndText;

    /**
     * int overload that is chosen for primitive arguments. It also returns this for chaining.
     */
    public MyVip setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    public String getVipCouponNamesText() {
        return vipCouponNamesText;
    }

    public MyVip setVipCouponNamesText(String vipCouponNamesText) {
        this.vipCouponNamesText = vipCouponNamesText;
        return this;
    }

    public String getValidTimeBeginText() {
        return validTimeBeginText;
    }

    public MyVip setValidTimeBeginText(String validTimeBeginText) {
        this.validTimeBeginText = validTimeBeginText;
        return this;
    }

    public String getValidTimeEndText() {
        return validTimeEndText;
    }

    public MyVip setValidTimeEndText(String validTimeEndText) {
        this.validTimeEndText = validTimeEndText;
        return this;
    }

    public String getId() {
        return id;
    }

    public MyVip setId(String id) {
        this.id = id;
        return this;
    }

    public String getDeptId() {
        return deptId;
    }

    public MyVip setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    /**
     * Boxes the primitive field, so it never returns null. An unset grade reads as 0.
     */
    public Integer getGrade() {
        return grade;
    }

    /**
     * Integer overload. Passing null makes the unboxing on assignment throw NullPointerException.
     */
    public MyVip setGrade(Integer grade) {
        this.grade = grade;
        return this;
    }

    public String getVipName() {
        return vipName;
    }

    public MyVip setVipName(String vipName) {
        this.vipName = vipName;
        return this;
    }

    public String getVipExplain() {
        return vipExplain;
    }

    public MyVip setVipExplain(String vipExplain) {
        this.vipExplain = vipExplain;
        return this;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public MyVip setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
        return this;
    }

    public String getVipPaid() {
        return vipPaid;
    }

    public MyVip setVipPaid(String vipPaid) {
        this.vipPaid = vipPaid;
        return this;
    }

    /**
     * A positive result places this after o. With grades 3 and 1, comparing the grade-1 record to
     * the grade-3 one gives 3 - 1 = 2, so grade 3 sorts first.
     */
    @Override
    public int compareTo(MyVip o) {
        //按等级降序
        return o.grade - this.grade;
    }
}
