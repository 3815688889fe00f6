/*
 * Plain data object for one coupon belonging to the user: identifiers, title, a type code, region
 * codes and names, money amounts kept as text, a discount value, a status with its reason, and the
 * creator. Every setter returns the same instance, so values can be set in one chained expression.
 * Only two getters do more than return their field. The stackable flag turns a missing value into
 * 0, and the discount getter returns one minus the stored value rather than the value itself.
 */
package com.quavoza.kingkongcar.bean;

import java.math.BigDecimal;

/**
 * 我的优惠券dto
 *
 */
public class QiOilMyCoupon {

    //优惠券类型
    //1:满减
    //2:直减
    //3:折扣
    public static final int QI_OIL_MY_COUPON_TYPE_MAN_JIAN = 1;
    /**
     * These codes are meant to be compared with couponType, but no setter checks that the stored
     * type is one of the three.
     */
    public static final int QI_OIL_MY_COUPON_TYPE_ZHI_JIAN = 2;
    public static final int QI_OIL_MY_COUPON_TYPE_ZHE_KOU = 3;

    private String id;
    private String orderId; // 订单ID
    private String couponId; // 优惠券ID
    private String couponCode; // 优惠券代码
    private String couponTitle; // 优惠券标题
    private Integer isUseDiscount; // 是否可以叠加
    /**
     * Boxed, so it stays null until set. Unboxing it to compare against the type constants would
     * then throw NullPointerException.
     */
    private Integer couponType; // 优惠券类型
    private String provinceCode;//省份代码
    private String provinceName; // 省
    private String cityCode;//城市代码
    private String cityName; // 城市
    private String areaCode;//区域代码
    private String areaName; // 区
    /**
     * Kept as text with no format check. Callers must parse it themselves and handle null or
     * malformed values.
     */
    private String couponMoney; // 优惠券金额
    private String fullMoney; // 触发优惠金额
    /**
     * Holds exactly what setDiscount received. getDiscount reports its complement against 1, so a
     * stored 0.15 reads back as 0.85.
     */
    private double discount; // 折扣
    /**
     * Boxed like couponType, so it is null until set and must be null-checked before unboxing.
     */
    private Integer state; // 状态
    private String stateWhy; // 状态改变原因
    private String createBy; //创建人
    private String remark;

    public String getId() {
        return id;
    }

    public QiOilMyCoupon setId(String id) {
        this.id = id;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public QiOilMyCoupon setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getCouponId() {
        return couponId;
    }

    public QiOilMyCoupon setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public QiOilMyCoupon setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public QiOilMyCoupon setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
        return this;
    }

    /**
     * Returns a primitive although the field is boxed. A never-set or null value becomes 0, so
     * callers cannot hit a null unboxing here.
     */
    public int getIsUseDiscount() {
        return isUseDiscount == null ? 0 : isUseDiscount;
    }

    /**
     * Null is accepted and later read back as 0 by the getter.
     */
    public QiOilMyCoupon setIsUseDiscount(Integer isUseDiscount) {
        this.isUseDiscount = isUseDiscount;
        return this;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public QiOilMyCoupon setCouponType(Integer couponType) {
        this.couponType = couponType;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public QiOilMyCoupon setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public QiOilMyCoupon setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getAreaName() {
        return areaName;
    }

    public QiOilMyCoupon setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public QiOilMyCoupon setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
        return this;
    }

    public String getFullMoney() {
        return fullMoney;
    }

    public QiOilMyCoupon setFullMoney(String fullMoney) {
        this.fullMoney = fullMoney;
        return this;
    }
    
    /**
     * Builds both operands with BigDecimal.valueOf, which uses each double's decimal string, so
     * the subtraction works on those decimal forms. For example, a stored 0.15 gives 1.0 - 0.15 =
     * 0.85 and an unset 0 gives 1.0. A stored value above 1 gives a negative result.
     */
    public double getDiscount() {
    	BigDecimal bigDecimal = BigDecimal.valueOf(1.0);
        return bigDecimal.subtract(BigDecimal.valueOf(discount)).doubleValue();
    }

    /**
     * The value stored here is not what getDiscount returns, so setting x and reading it back
     * yields 1 - x.
     */
    public QiOilMyCoupon setDiscount(double discount) {
        this.discount = discount;
        return this;
    }

    public Integer getState() {
        return state;
    }

    public QiOilMyCoupon setState(Integer state) {
        this.state = state;
        return this;
    }

    public String getStateWhy() {
        return stateWhy;
    }

    public QiOilMyCoupon setStateWhy(String stateWhy) {
        this.stateWhy = stateWhy;
        return this;
    }

    public String getCreateBy() {
        return createBy;
    }

    public QiOilMyCoupon setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public QiOilMyCoupon setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public QiOilMyCoupon setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public QiOilMyCoupon setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public QiOilMyCoupon setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }
}
