/*
 * Plain holder of eight string values with a getter and setter each. Nothing is checked or
 * defaulted, so any field the caller leaves unset stays null.
 */
package com.vallator.dvr.net.request;

/**
 * Request of uploadDvrInfoUser.do.
 */
public class UploadDvrReq {
    private String category;
    private String device_brand;
    private String ssid;
    private String uuid;
    private String phone_brand;
    private String product_id;
    /**
     * A string like the rest, so the version is passed through exactly as the caller formats it.
     */
    private String product_firmware_version;
    private String language;

    public UploadDvrReq() {
    }

    /**
     * Arguments go in field order: category, device_brand, ssid, uuid, phone_brand, product_id,
     * product_firmware_version, language. All eight are strings, so passing two of them in the
     * wrong order still compiles and is only noticed by the values that come back. device_brand
     * and phone_brand sit apart in the list and are easy to mix up.
     */
    public UploadDvrReq(String category, String device_brand, String ssid, String uuid, String phone_brand, String product_id, String product_firmware_version, String language) {
        this.category = category;
        this.device_brand = device_brand;
        this.ssid = ssid;
        this.uuid = uuid;
        this.phone_brand = phone_brand;
        this.product_id = product_id;
        this.product_firmware_version = product_firmware_version;
        this.language = language;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhone_brand() {
        return phone_brand;
    }

    public void setPhone_brand(String phone_brand) {
        this.phone_brand = phone_brand;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_firmware_version() {
        return product_firmware_version;
    }

    public void setProduct_firmware_version(String product_firmware_version) {
        this.product_firmware_version = product_firmware_version;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
