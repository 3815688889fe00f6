/*
 * Holds one move-car record linking a customer, a contact phone, a relay number, a bound car id
 * and its plate, and makes it Parcelable so it can be passed in intents or bundles. writeToParcel
 * and the Parcel constructor handle the six strings in field declaration order, and CREATOR
 * rebuilds records from that stream.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoveCarInfo implements Parcelable {


    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so it must keep
     * that name and type.
     */
    public static final Parcelable.Creator<MoveCarInfo> CREATOR = new Parcelable.Creator<MoveCarInfo>() {
        @Override
        public MoveCarInfo createFromParcel(Parcel source) {
            return new MoveCarInfo(source);
        }

        @Override
        public MoveCarInfo[] newArray(int size) {
            return new MoveCarInfo[size];
        }
    };
    /**
     * 主键
     */
    private String id;
    /**
     * 所属客户id
     */
    private String customerid;
    /**
     * 客户手机
     */
    private String movePhone;
    /**
     * 安心泊中间号
     */
    private String middleNumber;
    /**
     * 车辆绑定id
     */
    private String carid;

    /**
     * 车牌号
     */
    private String carNumber;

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

    public String getMovePhone() {
        return movePhone;
    }

    public void setMovePhone(String movePhone) {
        this.movePhone = movePhone;
    }

    public String getMiddleNumber() {
        return middleNumber;
    }

    public void setMiddleNumber(String middleNumber) {
        this.middleNumber = middleNumber;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    /**
     * Kept public beside the protected Parcel constructor so callers can build an empty record and
     * fill it through setters.
     */
    public MoveCarInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.customerid);
        dest.writeString(this.movePhone);
        dest.writeString(this.middleNumber);
        dest.writeString(this.carid);
        dest.writeString(this.carNumber);
    }

    /**
     * Each readString must match its writeToParcel position; a null written as null reads back as
     * null.
     */
    protected MoveCarInfo(Parcel in) {
        this.id = in.readString();
        this.customerid = in.readString();
        this.movePhone = in.readString();
        this.middleNumber = in.readString();
        this.carid = in.readString();
        this.carNumber = in.readString();
    }
}
