/*
 * Plain holder of seven string values with a getter and setter each and no checks; built with the
 * no-argument constructor, every field stays null until its setter is called.
 */
package com.vallator.dvr.net.request;

/**
 * Request of checkDvrFirmware.do.
 */
public class CheckDvrFirmwareReq {
    private String product_id;
    private String version_id;
    private String firmware_id;
    private String user_id;
    private String mcu;
    private String bin;
    private String dtb;

    public CheckDvrFirmwareReq() {
    }

    /**
     * Arguments go in field order: product_id, version_id, firmware_id, user_id, mcu, bin, dtb.
     * All seven are strings, so two swapped arguments still compile and only show up as wrong
     * values.
     */
    public CheckDvrFirmwareReq(String product_id, String version_id, String firmware_id, String user_id, String mcu, String bin, String dtb) {
        this.product_id = product_id;
        this.version_id = version_id;
        this.firmware_id = firmware_id;
        this.user_id = user_id;
        this.mcu = mcu;
        this.bin = bin;
        this.dtb = dtb;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getFirmware_id() {
        return firmware_id;
    }

    public void setFirmware_id(String firmware_id) {
        this.firmware_id = firmware_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMcu() {
        return mcu;
    }

    public void setMcu(String mcu) {
        this.mcu = mcu;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getDtb() {
        return dtb;
    }

    public void setDtb(String dtb) {
        this.dtb = dtb;
    }
}
