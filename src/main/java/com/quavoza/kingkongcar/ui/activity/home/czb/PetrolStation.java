/*
 * Read-only holder for one row of the station list, with both prices, distance and coordinates as
 * primitive doubles. A field missing from the response therefore reads as 0, not null.
 */
package com.quavoza.kingkongcar.ui.activity.home.czb;

/**
 * 油站列表项
 */
public class PetrolStation {

    private String id;
    private String gasName;
    private String gasAddress;
    private double priceYfq;//优惠价
    private double priceOfficial;//国标价
    private double distance;//米
    /**
     * A station without coordinates reads as 0, 0 here, so this cannot be told apart from a real
     * position at 0, 0.
     */
    private double gasAddressLatitude;
    private double gasAddressLongitude;

    public String getId() {
        return id;
    }

    public String getGasName() {
        return gasName;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public double getPriceYfq() {
        return priceYfq;
    }

    public double getPriceOfficial() {
        return priceOfficial;
    }

    public double getDistance() {
        return distance;
    }

    public double getGasAddressLatitude() {
        return gasAddressLatitude;
    }

    public double getGasAddressLongitude() {
        return gasAddressLongitude;
    }
}
