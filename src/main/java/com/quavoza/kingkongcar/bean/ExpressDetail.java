/*
 * Order shipping detail with the destination address, carrier, tracking number and tracking log
 * entries. All of it is parcelled so the detail reaches another screen intact. The outer writer
 * and reader handle the six strings first and then the list. Each log entry parcels itself through
 * its own CREATOR.
 */
package com.quavoza.kingkongcar.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 订单物流详情
 */
public class ExpressDetail implements Parcelable {

    public static final Parcelable.Creator<ExpressDetail> CREATOR = new Parcelable.Creator<ExpressDetail>() {
        @Override
        public ExpressDetail createFromParcel(Parcel source) {
            return new ExpressDetail(source);
        }

        @Override
        public ExpressDetail[] newArray(int size) {
            return new ExpressDetail[size];
        }
    };

    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    private String carrierExpress;//快递公司
    private String expressNo;//快递单号
    /**
     * A null list survives parcelling: writeTypedList writes a length of -1 for null, and
     * createTypedArrayList turns that back into null.
     */
    private List<OrderExpressLogListBean> orderExpressLogList;

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getCarrierExpress() {
        return carrierExpress;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<OrderExpressLogListBean> getOrderExpressLogList() {
        return orderExpressLogList;
    }

    /**
     * Empty detail; every field stays null.
     */
    public ExpressDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the reads in ExpressDetail(Parcel). A field written here but not
        // read there shifts every later value, so the list would be read from a string's bytes.
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.carrierExpress);
        dest.writeString(this.expressNo);
        // Writes the length, then a presence marker and each element's own writeToParcel, so null
        // elements come back as null.
        dest.writeTypedList(this.orderExpressLogList);
    }

    protected ExpressDetail(Parcel in) {
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.carrierExpress = in.readString();
        this.expressNo = in.readString();
        // Needs the element CREATOR to rebuild entries; the result is a new ArrayList of new entry
        // objects.
        this.orderExpressLogList = in.createTypedArrayList(OrderExpressLogListBean.CREATOR);
    }

    /**
     * Static nested, so it parcels without an outer instance; its CREATOR is what the outer reader
     * passes to createTypedArrayList.
     */
    public static class OrderExpressLogListBean implements Parcelable {

        public static final Parcelable.Creator<OrderExpressLogListBean> CREATOR = new Parcelable.Creator<OrderExpressLogListBean>() {
            @Override
            public OrderExpressLogListBean createFromParcel(Parcel source) {
                return new OrderExpressLogListBean(source);
            }

            @Override
            public OrderExpressLogListBean[] newArray(int size) {
                return new OrderExpressLogListBean[size];
            }
        };

        private String logContent;
        private String logTime;
        /**
         * Parcelled with the entry, so a mark set before a hand-off survives it.
         */
        private boolean firstInfo;//本地标记：最新一条

        public String getLogContent() {
            return logContent;
        }

        public String getLogTime() {
            return logTime;
        }

        public boolean isFirstInfo() {
            return firstInfo;
        }

        /**
         * The only mutator in either class. Setting it on one entry does not clear it on the
         * others.
         */
        public void setFirstInfo(boolean firstInfo) {
            this.firstInfo = firstInfo;
        }

        public OrderExpressLogListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logContent);
            dest.writeString(this.logTime);
            // One byte, 1 or 0; the reader takes any nonzero byte as true.
            dest.writeByte(this.firstInfo ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order writeToParcel writes: two strings, then the flag byte.
         */
        protected OrderExpressLogListBean(Parcel in) {
            this.logContent = in.readString();
            this.logTime = in.readString();
            this.firstInfo = in.readByte() != 0;
        }
    }
}
