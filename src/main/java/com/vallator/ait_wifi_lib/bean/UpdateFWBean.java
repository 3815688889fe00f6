/*
 * Bean-style holder for the firmware reply envelope and its nested DataBean, with one getter and
 * setter per field and no logic or checks; any field that is never set keeps its default of null,
 * false or 0.
 */
package com.vallator.ait_wifi_lib.bean;

/**
 * The firmware server's reply: {code, msg, success, data{...}}.
 */
public class UpdateFWBean {
    /**
     * code is text, not a number, so callers compare it as a string.
     */
    private String code;
    private String msg;
    /**
     * success defaults to false when it is never set.
     */
    private boolean success;
    /**
     * data stays null when unset, so getData() needs a null check before any firmware detail is
     * read.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an UpdateFWBean instance.
     */
    public static class DataBean {
        private String deviceModel;
        private String deviceType;
        /**
         * fileSize is an int, so it cannot hold sizes above Integer.MAX_VALUE, about 2 GiB.
         */
        private int fileSize;
        private String introduction;
        /**
         * isForceUpdate is an int, not a boolean, and is 0 when unset; this class gives no meaning
         * to other values.
         */
        private int isForceUpdate;
        private String language;
        private String name;
        private String remark;
        /**
         * resourceUrl and sha256 are stored as given; nothing in this class fetches the file or
         * checks the hash.
         */
        private String resourceUrl;
        private String sha256;
        private String updateInfo;
        private String updateTime;
        /**
         * version and updateTime are plain strings, so comparing versions is left to callers.
         */
        private String version;

        public String getDeviceModel() { return deviceModel; }
        public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
        public String getDeviceType() { return deviceType; }
        public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
        public int getFileSize() { return fileSize; }
        public void setFileSize(int fileSize) { this.fileSize = fileSize; }
        public String getIntroduction() { return introduction; }
        public void setIntroduction(String introduction) { this.introduction = introduction; }
        public int getIsForceUpdate() { return isForceUpdate; }
        public void setIsForceUpdate(int isForceUpdate) { this.isForceUpdate = isForceUpdate; }
        public String getLanguage() { return language; }
        public void setLanguage(String language) { this.language = language; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getResourceUrl() { return resourceUrl; }
        public void setResourceUrl(String resourceUrl) { this.resourceUrl = resourceUrl; }
        public String getSha256() { return sha256; }
        public void setSha256(String sha256) { this.sha256 = sha256; }
        public String getUpdateInfo() { return updateInfo; }
        public void setUpdateInfo(String updateInfo) { this.updateInfo = updateInfo; }
        public String getUpdateTime() { return updateTime; }
        public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
    }
}
