/*
 * Holds one car guarantee order as a plain data object with getters and setters, and carries it
 * between Android components as a Parcelable. The @SerializedName annotation shows Gson maps JSON
 * onto it by field name, except that `number` is bound to the JSON key "orderNumber".
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and type,
 * because a Parcel is read by position and has no field names. CREATOR rebuilds instances from
 * that stream. The setters for cardType, deptName, idcard, realname and phone return this for
 * chaining; all the other setters return void.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCarGuaranteeSlip implements Parcelable{
    private String epolicyPdf;
    private String epolicyImg;
    /**
     * Attachment entries; parceled with writeTypedList, so each element is rebuilt through
     * MyCarGuaranteeFile.CREATOR, and a null list comes back as null rather than empty.
     */
    private List<MyCarGuaranteeFile> annexList;
    private String productId;
    private String productName;

    public String getPolicyPreview() {
        return policyPreview;
    }

    public void setPolicyPreview(String policyPreview) {
        this.policyPreview = policyPreview;
    }

    /**
     * Declared among the accessors but handled last in both parcel methods; its position in the
     * stream, not in the source, is what matters.
     */
    private String policyPreview;

    public int getOrderSingleState() {
        return orderSingleState;
    }

    public void setOrderSingleState(int orderSingleState) {
        this.orderSingleState = orderSingleState;
    }

    /**
     * Primitive int, so it reads 0 when never set, not null.
     */
    private int orderSingleState;

    public String getEpolicyPdf() {
        return epolicyPdf;
    }

    public void setEpolicyPdf(String epolicyPdf) {
        this.epolicyPdf = epolicyPdf;
    }

    public String getEpolicyImg() {
        return epolicyImg;
    }

    public void setEpolicyImg(String epolicyImg) {
        this.epolicyImg = epolicyImg;
    }

    public List<MyCarGuaranteeFile> getAnnexList() {
        return annexList;
    }

    public void setAnnexList(List<MyCarGuaranteeFile> annexList) {
        this.annexList = annexList;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * First value written to and read from the parcel, although it is declared partway down the
     * class.
     */
    private String  id ;
    public String getCardType() {
        return cardType;
    }

    /**
     * Returns this, so calls can be chained, e.g.
     * slip.setCardType("1").setDeptName(name).setPhone(phone).
     */
    public MyCarGuaranteeSlip setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public MyCarGuaranteeSlip setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public String getIdcard() {
        return idcard;
    }

    public MyCarGuaranteeSlip setIdcard(String idcard) {
        this.idcard = idcard;
        return this;
    }

    public String getRealname() {
        return realname;
    }

    public MyCarGuaranteeSlip setRealname(String realname) {
        this.realname = realname;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public MyCarGuaranteeSlip setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * The card type codes are held as text, so a check must compare against "1", not the number 1.
     */
    private String cardType;// 投保人证件类型：1.身份证、2.港澳通行证、3.台湾通行证、4.护照、5.军官证、7.其他、8.户口簿、9.警官证、10.士官证、15.香港、16.澳门
    private String deptName;// 营业部名称
    private String idcard;// 证件号码
    private String realname;// 姓名
    private String phone;// 手机号


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getTotalYears() {
        return totalYears;
    }

    public void setTotalYears(int totalYears) {
        this.totalYears = totalYears;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getIsdelay() {
        return isdelay;
    }

    public void setIsdelay(String isdelay) {
        this.isdelay = isdelay;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReallyEndTime() {
        return reallyEndTime;
    }

    public void setReallyEndTime(String reallyEndTime) {
        this.reallyEndTime = reallyEndTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public int getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(int settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getFirstBeneficiary() {
        return firstBeneficiary;
    }

    public void setFirstBeneficiary(String firstBeneficiary) {
        this.firstBeneficiary = firstBeneficiary;
    }

    public String getSecondBeneficiary() {
        return secondBeneficiary;
    }

    public void setSecondBeneficiary(String secondBeneficiary) {
        this.secondBeneficiary = secondBeneficiary;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOriginalNumber() {
        return originalNumber;
    }

    public void setOriginalNumber(String originalNumber) {
        this.originalNumber = originalNumber;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public int getIsRenewInsurance() {
        return isRenewInsurance;
    }

    public void setIsRenewInsurance(int isRenewInsurance) {
        this.isRenewInsurance = isRenewInsurance;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public void setOrderStateName(String orderStateName) {
        this.orderStateName = orderStateName;
    }

    public String getPhoneSecond() {
        return phoneSecond;
    }

    public void setPhoneSecond(String phoneSecond) {
        this.phoneSecond = phoneSecond;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String customerid;// 客户编号
    private String carFrameNumber;// 车架号
    private String carId;// 车辆编号
    private String carName;// 车辆名称
    private String carNumber;// 车辆牌照号
    /**
     * totalYears is an int, while the related `years` field below is a String, so the two cannot
     * be compared without parsing.
     */
    private int totalYears;
    private String years;// 平均分几年
    private String isdelay;// 是否延保（Y/N）
    private String delayReason;// 延保原因（1为分期中断、2为分期逾期）
    /**
     * orderAmount and settlementPrice are ints, but paymentAmount and maxAmount are Strings; any
     * arithmetic across them needs explicit parsing.
     */
    private int orderAmount;
    private String beginTime;// 开始时间
    private String endTime;// 结束时间
    private String reallyEndTime;// 实际结束时间
    private String paymentTime;// 付款时间
    private String paymentAmount;// 付款金额
    private int settlementPrice;
    private String maxAmount;// 最高赔偿金额（原金额不够，新生成订单，最大赔偿金额与原保单一致）
    private String firstBeneficiary;// 第一受益人
    private String secondBeneficiary;// 第二受益人
    /**
     * Renaming this Java field does not change the JSON mapping; the annotation value must keep
     * matching the server key "orderNumber".
     */
    @SerializedName("orderNumber")
    private String number;// 订单号
    private String originalNumber;// 原订单号（续保时）
    private String loanType;// 贷款方式：初始-1，续期-2
    private int isRenewInsurance;
    /**
     * The numeric state drives logic, and orderStateName below carries the matching text for
     * display.
     */
    private int orderState;// 0驳回，1审核中，2待合同服务费付款，3待付款，4已付款
    private String orderStateName;// 订单状态
    private String phoneSecond;// 第二联系电话
    private String remark;// 备注
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field with this exact name to unparcel the class; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<MyCarGuaranteeSlip> CREATOR = new Creator<MyCarGuaranteeSlip>() {
        @Override
        public MyCarGuaranteeSlip createFromParcel(Parcel source) {
            return new MyCarGuaranteeSlip(source);
        }

        @Override
        public MyCarGuaranteeSlip[] newArray(int size) {
            return new MyCarGuaranteeSlip[size];
        }
    };

    /**
     * No-arg constructor for Gson and manual creation; every String and the list start as null and
     * every int as 0.
     */
    public MyCarGuaranteeSlip(){
    }


    /**
     * Writes 40 values in a fixed sequence. Adding a field means adding a write here and a read at
     * the same position in the Parcel constructor. If one read is out of step, every later value
     * is shifted, e.g. a readInt landing on a string slot. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(customerid);
        dest.writeString(carFrameNumber);
        dest.writeString(carId);
        dest.writeString(carName);
        dest.writeString(carNumber);
        dest.writeInt(totalYears);
        dest.writeString(years);
        dest.writeString(isdelay);
        dest.writeString(delayReason);
        dest.writeInt(orderAmount);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(reallyEndTime);
        dest.writeString(paymentTime);
        dest.writeString(paymentAmount);
        dest.writeInt(settlementPrice);
        dest.writeString(maxAmount);
        dest.writeString(firstBeneficiary);
        dest.writeString(secondBeneficiary);
        dest.writeString(number);
        dest.writeString(originalNumber);
        dest.writeString(loanType);
        dest.writeInt(isRenewInsurance);
        dest.writeInt(orderState);
        dest.writeString(orderStateName);
        dest.writeString(phoneSecond);
        dest.writeString(remark);
        dest.writeString(cardType);
        dest.writeString(deptName);
        dest.writeString(idcard);
        dest.writeString(realname);
        dest.writeString(phone);
        // Writes the list size followed by each element, or -1 when the list is null.
        dest.writeTypedList(annexList);
        dest.writeString(epolicyPdf);
        dest.writeString(epolicyImg);
        dest.writeInt(orderSingleState);
        dest.writeString(policyPreview);

    }

    /**
     * Used only by CREATOR; each read mirrors the write at the same position in writeToParcel.
     */
    protected MyCarGuaranteeSlip(Parcel in) {
        this.id = in.readString();
        this.productId = in.readString();
        this.productName = in.readString();
        this.customerid = in.readString();
        this.carFrameNumber = in.readString();
        this.carId = in.readString();
        this.carName = in.readString();
        this.carNumber = in.readString();
        this.totalYears = in.readInt();
        this.years = in.readString();
        this.isdelay = in.readString();
        this.delayReason = in.readString();
        this.orderAmount = in.readInt();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.reallyEndTime = in.readString();
        this.paymentTime = in.readString();
        this.paymentAmount = in.readString();
        this.settlementPrice = in.readInt();
        this.maxAmount = in.readString();
        this.firstBeneficiary = in.readString();
        this.secondBeneficiary = in.readString();
        this.number = in.readString();
        this.originalNumber = in.readString();
        this.loanType = in.readString();
        this.isRenewInsurance = in.readInt();
        this.orderState = in.readInt();
        this.orderStateName = in.readString();
        this.phoneSecond = in.readString();
        this.remark = in.readString();
        this.cardType = in.readString();
        this.deptName = in.readString();
        this.idcard = in.readString();
        this.realname = in.readString();
        this.phone = in.readString();
        // createTypedArrayList reads the size written above and returns a new ArrayList, or null
        // when -1 was stored.
        this.annexList = in.createTypedArrayList(MyCarGuaranteeFile.CREATOR);
        this.epolicyPdf = in.readString();
        this.epolicyImg = in.readString();
        this.orderSingleState = in.readInt();
        this.policyPreview = in.readString();

    }
}
