/*
 * Plain holder for one station, as returned in the station list and shown by the list adapter.
 * Pile counts and coordinates are kept as strings, so any numeric use must parse them; only
 * distance is a number. Getters and setters are bare field access with no checks, so any string
 * field may be null.
 */
package com.quavoza.module_new_energy.bean;

/**
 * 充电站
 * stationName              充电站名称
 * stationId                充电站Id
 * distance                 充电站和用户间的距离
 * directFeeRemark          快电费率
 * alternateFeeRemark       慢电费率
 * alternateCount           慢充桩总数
 * alternateFreeCount       慢充桩空闲数
 * directCount              快充桩总数
 * directFreeCount          快充桩空闲数
 * stationLng               站点经度
 * stationLat               站点纬度
 * address                  站点地址
 * openTime                 开放时间
 * originalDirectFeeRemark  原价
 * originalAlternateFeeRemark 慢电充电费率
 */
public class ChargingStation {
    private String stationId;
    private String stationName;
    /**
     * Stored as a double, so the adapter's label prints Java's default form; 1.0 shows as "1.0km".
     * It is 0.0 when never set, never null.
     */
    private double distance;
    /**
     * Shown as the current price when the fast-pile total is above zero.
     */
    private String  directFeeRemark;
    /**
     * Shown as the current price when the fast-pile total is zero, missing or non-numeric.
     */
    private String alternateFeeRemark;
    /**
     * Shown after "/共" as given, with no parsing.
     */
    private String alternateCount;
    private String alternateFreeCount;
    /**
     * The adapter parses this text to pick fast or slow pricing, and anything that is not a whole
     * number counts as no fast piles. Example: "12" selects fast prices; "" selects slow prices.
     */
    private String directCount;
    /**
     * Displayed as given beside its total; nothing parses it.
     */
    private String directFreeCount;
    /**
     * Coordinates are text here, so map use must parse them to numbers first.
     */
    private String stationLng;
    private String stationLat;
    private String address;
    private String openTime;
    /**
     * Shown struck through next to the fast price when fast pricing is chosen.
     */
    private String originalDirectFeeRemark;
    /**
     * Shown struck through instead when slow pricing is chosen.
     */
    private String originalAlternateFeeRemark;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDirectFeeRemark() {
        return directFeeRemark;
    }

    public void setDirectFeeRemark(String directFeeRemark) {
        this.directFeeRemark = directFeeRemark;
    }

    public String getAlternateFeeRemark() {
        return alternateFeeRemark;
    }

    public void setAlternateFeeRemark(String alternateFeeRemark) {
        this.alternateFeeRemark = alternateFeeRemark;
    }

    public String getAlternateCount() {
        return alternateCount;
    }

    public void setAlternateCount(String alternateCount) {
        this.alternateCount = alternateCount;
    }

    public String getAlternateFreeCount() {
        return alternateFreeCount;
    }

    public void setAlternateFreeCount(String alternateFreeCount) {
        this.alternateFreeCount = alternateFreeCount;
    }

    public String getDirectCount() {
        return directCount;
    }

    public void setDirectCount(String directCount) {
        this.directCount = directCount;
    }

    public String getDirectFreeCount() {
        return directFreeCount;
    }

    public void setDirectFreeCount(String directFreeCount) {
        this.directFreeCount = directFreeCount;
    }

    public String getStationLng() {
        return stationLng;
    }

    public void setStationLng(String stationLng) {
        this.stationLng = stationLng;
    }

    public String getStationLat() {
        return stationLat;
    }

    public void setStationLat(String stationLat) {
        this.stationLat = stationLat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getOriginalDirectFeeRemark() {
        return originalDirectFeeRemark;
    }

    public void setOriginalDirectFeeRemark(String originalDirectFeeRemark) {
        this.originalDirectFeeRemark = originalDirectFeeRemark;
    }

    public String getOriginalAlternateFeeRemark() {
        return originalAlternateFeeRemark;
    }

    public void setOriginalAlternateFeeRemark(String originalAlternateFeeRemark) {
        this.originalAlternateFeeRemark = originalAlternateFeeRemark;
    }

    /**
     * Single-quotes the string fields and prints distance bare; null fields print as null.
     * Example: stationId='A1', distance=2.5.
     */
    @Override
    public String toString() {
        return "ChargingStation{" +
                "stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", distance=" + distance +
                ", directFeeRemark='" + directFeeRemark + '\'' +
                ", alternateFeeRemark='" + alternateFeeRemark + '\'' +
                ", alternateCount='" + alternateCount + '\'' +
                ", alternateFreeCount='" + alternateFreeCount + '\'' +
                ", directCount='" + directCount + '\'' +
                ", directFreeCount='" + directFreeCount + '\'' +
                ", stationLng='" + stationLng + '\'' +
                ", stationLat='" + stationLat + '\'' +
                ", address='" + address + '\'' +
                ", openTime='" + openTime + '\'' +
                ", originalDirectFeeRemark='" + originalDirectFeeRemark + '\'' +
                ", originalAlternateFeeRemark='" + originalAlternateFeeRemark + '\'' +
                '}';
    }


}
