/*
 * Holds a coin balance: the available balance and the coins received today, both ints. It
 * implements Parcelable and writes and reads the two values in that order.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 金币信息
 */
public class MyGoldCoin implements Parcelable {

    private int availableBalance;
    private int todayInCoin;



    /**
     * The only constructor takes a Parcel and is protected, so outside the package and subclasses,
     * instances come from CREATOR rather than new.
     */
    protected MyGoldCoin(Parcel in) {
        availableBalance = in.readInt();
        todayInCoin = in.readInt();
    }



    /**
     * The order availableBalance then todayInCoin must match the constructor; both are ints, so a
     * swap would pass silently with exchanged values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(availableBalance);
        dest.writeInt(todayInCoin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public int getTodayInCoin() {
        return todayInCoin;
    }

    public void setTodayInCoin(int todayInCoin) {
        this.todayInCoin = todayInCoin;
    }

    /**
     * Android finds this field by its exact name to unparcel the class; newArray only allocates an
     * empty array.
     */
    public static final Creator<MyGoldCoin> CREATOR = new Creator<MyGoldCoin>() {
        @Override
        public MyGoldCoin createFromParcel(Parcel in) {
            return new MyGoldCoin(in);
        }

        @Override
        public MyGoldCoin[] newArray(int size) {
            return new MyGoldCoin[size];
        }
    };
}
