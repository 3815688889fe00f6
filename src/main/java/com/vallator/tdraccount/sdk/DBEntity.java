package com.vallator.tdraccount.sdk;

/**
 * The account tables the stores reach through BpProvider (DbOperator): each names its provider
 * path, which is also the table name.
 */
public enum DBEntity {
    CURRENTUSER("current_user"),
    DEVICE("device_info"),
    USER("user");

    private final String path;

    DBEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
