package com.vallator.tdraccount.sdk.net.requestmodel;

import com.vallator.tdraccount.sdk.entity.PhoneData;

/**
 * Body of loadLocalInfo.do (serialised by Gson; the field names are the JSON keys).
 */
public class LoadLocalInfoReq {
    private String uuid;
    private String ssid;
    private String product_id;
    private PhoneData phoneData;

    public LoadLocalInfoReq(String uuid, String ssid, String product_id, PhoneData phoneData) {
        this.uuid = uuid;
        this.ssid = ssid;
        this.product_id = product_id;
        this.phoneData = phoneData;
    }
}
