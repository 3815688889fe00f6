/*
 * Holds per-car driving statistics: four car identifiers, a customer name, five count fields and
 * two duration fields, all readable through getters and setters. It implements Parcelable so it
 * can travel between Android components. writeToParcel and the Parcel constructor share one
 * positional order: four Strings, five ints, a String, then two ints. CREATOR rebuilds instances
 * from that stream.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDriving implements Parcelable {
    private String carFrameNumber;
    private String carName;
    private String carNumber;
    private String carid;
    /**
     * The count fields are declared and parceled in the order 16, 2, 32, 4, 8, not numeric order;
     * keep that sequence in both parcel methods when editing.
     */
    private int count16;
    private int count2;
    private int count32;
    private int count4;
    private int count8;
    private String customerName;
    /**
     * duration2 and duration4 are primitive ints, so unset values read as 0.
     */
    private int duration2;
    private int duration4;

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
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

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public int getCount16() {
        return count16;
    }

    public void setCount16(int count16) {
        this.count16 = count16;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getCount32() {
        return count32;
    }

    public void setCount32(int count32) {
        this.count32 = count32;
    }

    public int getCount4() {
        return count4;
    }

    public void setCount4(int count4) {
        this.count4 = count4;
    }

    public int getCount8() {
        return count8;
    }

    public void setCount8(int count8) {
        this.count8 = count8;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getDuration2() {
        return duration2;
    }

    public void setDuration2(int duration2) {
        this.duration2 = duration2;
    }

    public int getDuration4() {
        return duration4;
    }

    public void setDuration4(int duration4) {
        this.duration4 = duration4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. Swapping two int
     * writes, e.g. count16 and count2, raises no error but silently exchanges their values on the
     * receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carFrameNumber);
        dest.writeString(this.carName);
        dest.writeString(this.carNumber);
        dest.writeString(this.carid);
        dest.writeInt(this.count16);
        dest.writeInt(this.count2);
        dest.writeInt(this.count32);
        dest.writeInt(this.count4);
        dest.writeInt(this.count8);
        dest.writeString(this.customerName);
        dest.writeInt(this.duration2);
        dest.writeInt(this.duration4);
    }

    /**
     * No-arg constructor for manual creation; Strings start null and ints 0.
     */
    public MyDriving() {
    }

    /**
     * Reads positionally; each line must match the write at the same position in writeToParcel.
     */
    protected MyDriving(Parcel in) {
        this.carFrameNumber = in.readString();
        this.carName = in.readString();
        this.carNumber = in.readString();
        this.carid = in.readString();
        this.count16 = in.readInt();
        this.count2 = in.readInt();
        this.count32 = in.readInt();
        this.count4 = in.readInt();
        this.count8 = in.readInt();
        this.customerName = in.readString();
        this.duration2 = in.readInt();
        this.duration4 = in.readInt();
    }

    /**
     * Android locates this public static field by name when unparceling; newArray only allocates
     * the array.
     */
    public static final Parcelable.Creator<MyDriving> CREATOR = new Parcelable.Creator<MyDriving>() {
        @Override
        public MyDriving createFromParcel(Parcel source) {
            return new MyDriving(source);
        }

        @Override
        public MyDriving[] newArray(int size) {
            return new MyDriving[size];
        }
    };
}
