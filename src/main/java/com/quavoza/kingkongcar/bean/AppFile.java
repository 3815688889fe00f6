/*
 * Upload result carrying only the URL of the uploaded file.
 */
package com.quavoza.kingkongcar.bean;

/**
 * 文件上传结果
 */
public class AppFile {

    private String url;//上传后的文件地址

    public String getUrl() {
        return url;
    }
}
