/*
 * Describes one insurance attachment with an id, a display name and a file address, and implements
 * Parcelable so it can travel between Android components. The three strings are written and read
 * in the order id, name, address.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCarGuaranteeFile implements Parcelable {
    /**
     * 主键
     */
    private String id;
    /***
     * 保险文件名称
     */
    private String annexName;
    /**
     * 文件地址
     */
    private String annexUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnnexName() {
        return annexName;
    }

    public void setAnnexName(String annexName) {
        this.annexName = annexName;
    }

    public String getAnnexUrl() {
        return annexUrl;
    }

    /**
     * Stored as given; nothing checks that the address points anywhere.
     */
    public void setAnnexUrl(String annexUrl) {
        this.annexUrl = annexUrl;
    }

    public static final Parcelable.Creator<MyCarGuaranteeFile> CREATOR = new Parcelable.Creator<MyCarGuaranteeFile>() {
        public MyCarGuaranteeFile createFromParcel(Parcel source) {
            return new MyCarGuaranteeFile(source);
        }

        public MyCarGuaranteeFile[] newArray(int size) {
            return new MyCarGuaranteeFile[size];
        }
    };

    public MyCarGuaranteeFile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.annexName);
        dest.writeString(this.annexUrl);
    }

    /**
     * Must read in the order writeToParcel writes; swapping two reads would silently swap name and
     * address.
     */
    protected MyCarGuaranteeFile(Parcel in) {
        this.id = in.readString();
        this.annexName = in.readString();
        this.annexUrl = in.readString();
    }
}
