/*
 * Carries the four string values needed to reach a storage bucket: endpoint, key id, key secret
 * and bucket name. Nothing is checked, and any value the source leaves out reads as null.
 */
package com.vallator.dvr.net.response;

/**
 * OSS upload token (table t_upload_token).
 */
public class LoadUploadTokenOauthOssRsp {
    private String endpoint;
    private String accessKeyId;
    /**
     * Held as a plain String and handed out by its getter like the other fields.
     */
    private String accessKeySecret;
    private String bucket;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
