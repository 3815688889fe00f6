/*
 * Pairs the start and end point of a trip, each an AddressBean of a place string and a time
 * string; either may be null because nothing here assigns them.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 最近一次行程的起止位置
 */
public class MyLastDrivingAddress {

    private AddressBean beginAddress;
    private AddressBean endAddress;

    public AddressBean getBeginAddress() {
        return beginAddress;
    }

    public AddressBean getEndAddress() {
        return endAddress;
    }

    public static class AddressBean {

        private String address;
        private String time;

        public String getAddress() {
            return address;
        }

        public String getTime() {
            return time;
        }
    }
}
