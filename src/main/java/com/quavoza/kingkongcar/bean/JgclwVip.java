/*
 * Holds one VIP plan record: ids, a numeric grade, name, explanation, price and paid amounts as
 * strings, coupon names, and begin and end validity text. Setters return this so a record can be
 * built in one chained expression. compareTo orders plans by grade, highest first, so sorting a
 * list puts the top grade at the front.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 车联网VIP实体信息
 */
public class JgclwVip implements Comparable<JgclwVip> {
    private String id;
    private String deptId;
    /**
     * The only field used in comparisons; two plans with equal grade compare as 0.
     */
    private int grade;
    private String vipName;
    private String vipExplain;
    /**
     * Price and paid amount are strings, so any arithmetic or comparison on them needs parsing by
     * the caller.
     */
    private String vipPrice;
    private String vipPaid;
    private String vipCouponNamesText;
    private String validTimeBeginText;
    private String validTimeEndText;

    public String getId() {
        return id;
    }

    public JgclwVip setId(String id) {
        this.id = id;
        return this;
    }

    public String getDeptId() {
        return deptId;
    }

    public JgclwVip setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public int getGrade() {
        return grade;
    }

    public JgclwVip setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    public String getVipName() {
        return vipName;
    }

    public JgclwVip setVipName(String vipName) {
        this.vipName = vipName;
        return this;
    }

    public String getVipExplain() {
        return vipExplain;
    }

    public JgclwVip setVipExplain(String vipExplain) {
        this.vipExplain = vipExplain;
        return this;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public JgclwVip setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
        return this;
    }

    public String getVipPaid() {
        return vipPaid;
    }

    public JgclwVip setVipPaid(String vipPaid) {
        this.vipPaid = vipPaid;
        return this;
    }

    public String getVipCouponNamesText() {
        return vipCouponNamesText;
    }

    public JgclwVip setVipCouponNamesText(String vipCouponNamesText) {
        this.vipCouponNamesText = vipCouponNamesText;
        return this;
    }

    public String getValidTimeBeginText() {
        return validTimeBeginText;
    }

    public JgclwVip setValidTimeBeginText(String validTimeBeginText) {
        this.validTimeBeginText = validTimeBeginText;
        return this;
    }

    public String getValidTimeEndText() {
        return validTimeEndText;
    }

    public JgclwVip setValidTimeEndText(String validTimeEndText) {
        this.validTimeEndText = validTimeEndText;
        return this;
    }

    /**
     * Subtracts this grade from the other's: for this grade 1 and another grade 3 the result is 2,
     * positive, so this plan sorts after the grade-3 one, giving descending order. A null argument
     * throws NullPointerException.
     */
    @Override
    public int compareTo(JgclwVip another) {
        return another.grade - grade;
    }
}
