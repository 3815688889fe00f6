/*
 * Holds one order's data and makes it Parcelable so it can be passed between Android components.
 * getOrderState lets the after-sale state override the raw order state, and getOrderStateName
 * turns that result into a display label. getProductImg builds the image path by joining imgPrefix
 * and productImg. writeToParcel and the Parcel constructor must read and write the fields in the
 * same order and with the same types.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrder implements Parcelable {
    /**
     * Parcelable requires this CREATOR. createFromParcel hands off to the protected Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<MyOrder> CREATOR = new Creator<MyOrder>() {
        @Override
        public MyOrder createFromParcel(Parcel in) {
            return new MyOrder(in);
        }

        @Override
        public MyOrder[] newArray(int size) {
            return new MyOrder[size];
        }
    };
    /**
     * 售后订单状态
     */
    public static final int STATUS_SOLD = 99;
    private String customerName;
    private String customerPhone;
    /**
     * Stored without its prefix. getProductImg prepends imgPrefix when it is read, but
     * writeToParcel sends this raw value.
     */
    private String productImg;
    /**
     * Joined in front of productImg by getProductImg.
     */
    private String imgPrefix;
    private String id;
    private String orderNumber;
    /**
     * Raw state as set. Read it through getOrderState, which may report STATUS_SOLD in its place.
     */
    private int orderState;
    /**
     * A value of 2 makes getOrderState return STATUS_SOLD whatever orderState holds.
     */
    private int orderSoldState;
    private double paymentPrice;
    private String paymentReturnTime;
    private String paymentReturnType;
    /**
     * 本次优惠
     */
    private double productDiscountPrice;
    private String productName;
    private int productNumber;
    private double productPrice;
    private String productSortName;
    private String productTypeName;
    /**
     * 备注
     */
    private String remark;
    /**
     * 下单时间
     */
    private String orderTime;

    private int productSortType;

    //型号价格id
    private String productSpecsPriceId;

    private int coinNumber;

    private double coinDeductionPrice;

    private String productSpecsPriceName;

    public double getCoinDeductionPrice() {
        return coinDeductionPrice;
    }

    public void setCoinDeductionPrice(double coinDeductionPrice) {
        this.coinDeductionPrice = coinDeductionPrice;
    }

    public int getCoinNumber() {
        return coinNumber;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }

    public int getProductSortType() {
        return productSortType;
    }

    public void setProductSortType(int productSortType) {
        this.productSortType = productSortType;
    }

    public String getProductSpecsPriceName() {
        return productSpecsPriceName;
    }

    public void setProductSpecsPriceName(String productSpecsPriceName) {
        this.productSpecsPriceName = productSpecsPriceName;
    }

    public String getProductSpecsPriceId() {
        return productSpecsPriceId;
    }

    public void setProductSpecsPriceId(String productSpecsPriceId) {
        this.productSpecsPriceId = productSpecsPriceId;
    }

    public String getImgPrefix() {
        return imgPrefix;
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    public int getOrderSoldState() {
        return orderSoldState;
    }

    public void setOrderSoldState(int orderSoldState) {
        this.orderSoldState = orderSoldState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Plain string concatenation. For example, prefix "img/" and productImg "a.jpg" give
     * "img/a.jpg". If either field is null, Java puts the text "null" in its place.
     */
    public String getProductImg() {
        return imgPrefix + this.productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Example: orderState 4 with orderSoldState 2 returns 99, while orderState 4 with
     * orderSoldState 0 returns 4.
     */
    public int getOrderState() {
        //售后状态为2时，返回售后订单状态
        if (orderSoldState == 2) {
            return STATUS_SOLD;
        }
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    //1：待付款 2:已付款 3：待收货 4：已完成 5:已取消 99，售后订单
    public String getOrderStateName() {
        // Fallback label for any state that has no case below, such as 0 or 6.
        String stateName = "处理中";
        // Switches on getOrderState() rather than the field so the after-sale override reaches the
        // label. Any order with orderSoldState 2 shows the STATUS_SOLD label.
        switch (getOrderState()) {
            case 1:
                stateName = "待付款";
                break;
            case 2:
                stateName = "已付款";
                break;
            case 3:
                stateName = "待收货";
                break;
            case 4:
                stateName = "已完成";
                break;
            case 5:
                stateName = "已取消";
                break;
            case STATUS_SOLD:
                stateName = "售后";
                break;
        }
        return stateName;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getPaymentReturnTime() {
        return paymentReturnTime;
    }

    public void setPaymentReturnTime(String paymentReturnTime) {
        this.paymentReturnTime = paymentReturnTime;
    }

    public String getPaymentReturnType() {
        return paymentReturnType;
    }

    public void setPaymentReturnType(String paymentReturnType) {
        this.paymentReturnType = paymentReturnType;
    }

    public double getProductDiscountPrice() {
        return productDiscountPrice;
    }

    public void setProductDiscountPrice(double productDiscountPrice) {
        this.productDiscountPrice = productDiscountPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductSortName() {
        return productSortName;
    }

    public void setProductSortName(String productSortName) {
        this.productSortName = productSortName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Leaves every field at its default: strings null and numbers zero. Setters fill it in
     * afterwards.
     */
    public MyOrder() {
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in this fixed sequence, which differs from their declaration order.
        // The Parcel constructor reads them back by position, so a new field must go at the same
        // spot in both methods.
        dest.writeString(this.customerName);
        dest.writeString(this.customerPhone);
        dest.writeString(this.productImg);
        dest.writeString(this.imgPrefix);
        dest.writeString(this.id);
        dest.writeString(this.orderNumber);
        dest.writeInt(this.orderState);
        dest.writeInt(this.orderSoldState);
        // coinNumber sits between the state ints and paymentPrice. The constructor reads it back
        // at the same point.
        dest.writeInt(this.coinNumber);
        dest.writeDouble(this.paymentPrice);
        dest.writeDouble(this.coinDeductionPrice);
        dest.writeString(this.paymentReturnTime);
        dest.writeString(this.paymentReturnType);
        dest.writeDouble(this.productDiscountPrice);
        dest.writeString(this.productName);
        dest.writeInt(this.productNumber);
        dest.writeDouble(this.productPrice);
        dest.writeString(this.productSortName);
        dest.writeString(this.productTypeName);
        dest.writeString(this.orderTime);
        dest.writeString(this.remark);
        dest.writeInt(this.productSortType);
        dest.writeString(this.productSpecsPriceId);
        dest.writeString(this.productSpecsPriceName);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A mismatch in order or type
     * would shift values into the wrong fields.
     */
    protected MyOrder(Parcel in) {
        this.customerName = in.readString();
        this.customerPhone = in.readString();
        this.productImg = in.readString();
        this.imgPrefix = in.readString();
        this.id = in.readString();
        this.orderNumber = in.readString();
        this.orderState = in.readInt();
        this.orderSoldState = in.readInt();
        this.coinNumber = in.readInt();
        this.paymentPrice = in.readDouble();
        this.coinDeductionPrice = in.readDouble();
        this.paymentReturnTime = in.readString();
        this.paymentReturnType = in.readString();
        this.productDiscountPrice = in.readDouble();
        this.productName = in.readString();
        this.productNumber = in.readInt();
        this.productPrice = in.readDouble();
        this.productSortName = in.readString();
        this.productTypeName = in.readString();
        this.orderTime = in.readString();
        this.remark = in.readString();
        this.productSortType = in.readInt();
        this.productSpecsPriceId = in.readString();
        this.productSpecsPriceName = in.readString();
    }

}
