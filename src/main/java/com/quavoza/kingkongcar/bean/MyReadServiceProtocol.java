/*
 * Carries an order's link to a product annex document as three strings: URL, order id and annex
 * id. It is Parcelable, so it can travel in Intents and Bundles. Writing and reading follow the
 * same field order.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：已读服务协议
 */

public class MyReadServiceProtocol implements Parcelable {

    private String annexUrl;
    private String orderId;
    private String productAnnexId;

    public String getAnnexUrl() {
        return annexUrl;
    }

    public void setAnnexUrl(String annexUrl) {
        this.annexUrl = annexUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductAnnexId() {
        return productAnnexId;
    }

    public void setProductAnnexId(String productAnnexId) {
        this.productAnnexId = productAnnexId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is annexUrl, orderId, then productAnnexId. The Parcel constructor must
        // read in the same order.
        dest.writeString(this.annexUrl);
        dest.writeString(this.orderId);
        dest.writeString(this.productAnnexId);
    }

    public MyReadServiceProtocol() {
    }

    /**
     * Mirrors writeToParcel field by field. A changed order would swap values between the three
     * strings.
     */
    protected MyReadServiceProtocol(Parcel in) {
        this.annexUrl = in.readString();
        this.orderId = in.readString();
        this.productAnnexId = in.readString();
    }

    /**
     * Parcelable requires this CREATOR. It rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<MyReadServiceProtocol> CREATOR = new Creator<MyReadServiceProtocol>() {
        @Override
        public MyReadServiceProtocol createFromParcel(Parcel source) {
            return new MyReadServiceProtocol(source);
        }

        @Override
        public MyReadServiceProtocol[] newArray(int size) {
            return new MyReadServiceProtocol[size];
        }
    };
}
