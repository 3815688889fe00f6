package com.vallator.tdraccount.sdk.entity;

/**
 * A device of the account (table device_info).
 */
public class DeviceInfo {
    public long createtime;
    public String deviceId;
    public String model;
    public long number;
    public String token;
    public long updatetime;
}
