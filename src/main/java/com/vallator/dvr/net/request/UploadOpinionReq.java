/*
 * Holds a feedback entry: five strings and one int id, each with a getter and setter and no
 * checks. Unset strings stay null.
 */
package com.vallator.dvr.net.request;

/**
 * Request of saveFeedback.do.
 */
public class UploadOpinionReq {
    private String accountUuid;
    private String contact;
    private String content;
    private String phone_brand_desc;
    /**
     * Unlike the other fields this is an int, so an unset id reads 0 rather than null.
     */
    private int phone_brand_id;
    private String version;

    public UploadOpinionReq() {
    }

    /**
     * Argument order is accountUuid, contact, content, phone_brand_desc, phone_brand_id, version.
     * The description comes before the numeric id, and contact and content are both strings that
     * can be swapped without a compile error.
     */
    public UploadOpinionReq(String accountUuid, String contact, String content, String phone_brand_desc, int phone_brand_id, String version) {
        this.accountUuid = accountUuid;
        this.contact = contact;
        this.content = content;
        this.phone_brand_desc = phone_brand_desc;
        this.phone_brand_id = phone_brand_id;
        this.version = version;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone_brand_desc() {
        return phone_brand_desc;
    }

    public void setPhone_brand_desc(String phone_brand_desc) {
        this.phone_brand_desc = phone_brand_desc;
    }

    public int getPhone_brand_id() {
        return phone_brand_id;
    }

    public void setPhone_brand_id(int phone_brand_id) {
        this.phone_brand_id = phone_brand_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
