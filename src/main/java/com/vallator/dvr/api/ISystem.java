/*
 * Contract for the back end's system requests: every method returns void, takes a Context first
 * and hands its outcome to the HttpCallback passed last, so callers get results only through that
 * callback.
 */
package com.vallator.dvr.api;

import android.content.Context;

import com.vallator.dvr.net.HttpCallback;
import com.vallator.tdraccount.sdk.entity.PhoneData;

/**
 * The DVR back end's system calls (SystemImpl).
 */
public interface ISystem {
    void checkVersions(Context context, String userId, int langu, HttpCallback executor);

    /**
     * Passes the product, version, firmware and user ids along with the mcu, bin and dtb strings
     * exactly as given.
     */
    void checkDvrFirmware(Context context, String product_id, String version_id, String firmware_id, String user_id, String mcu, String bin, String dtb, HttpCallback executor);

    /**
     * Sends the device's uuid, ssid and product id together with a PhoneData entity.
     */
    void loadLocalInfo(Context context, String uuid, String ssid, String product_id, PhoneData phoneData, HttpCallback executor);

    void uploadDvrMessage(Context context, String category, String device_brand, String ssid, String uuid, String phone_brand, String product_id, String product_firmware_version, String language, HttpCallback executor);

    void uploadOpinion(Context context, String accountUuid, String contact, String content, String phone_brand_desc, int phone_brand_id, String version, HttpCallback executor);
}
