/*
 * Holds one delivery address, with setters for editing and a local selection flag for list
 * screens. All nine fields are flattened to a Parcel in a fixed order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址。Two addresses are equal when their ids are equal, so an address handed over in an Intent
 * still matches its row in a freshly loaded list.
 */
public class Address implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; newArray supplies typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    private String id;
    private String name;//收货人
    private String phone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;//详细地址
    private int isDefault;//1 默认地址
    /**
     * Parcelled with the rest, so a selection survives a screen hand-off, yet it plays no part in
     * equals.
     */
    private boolean selected;//本地选中状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

@Override
public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass test means a subclass instance never equals a plain Address.
    if (o == null || getClass() != o.getClass()) return false;
    // A null id never matches, so two new unsaved addresses are equal only when they are the same
    // object.
    return id != null && id.equals(((Address) o).id);
}

@Override
public int hashCode() {
    // A null id gives 0, which keeps hashing consistent with equals: only equal non-null ids must
    // share a hash.
    return id == null ? 0 : id.hashCode();
}

    /**
     * Blank address: strings stay null, isDefault 0 and selected false until set.
     */
    public Address() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Address(Parcel). If a field is added to one
        // side only, every later value shifts, e.g. the address string would be read where
        // isDefault is expected.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
        // The boolean is written as a byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR.
     */
    protected Address(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
        this.selected = in.readByte() != 0;
    }
}
