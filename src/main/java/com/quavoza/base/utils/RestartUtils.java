/*
 * Eager singleton holding one integer app status, which setAppStatus overwrites.
 */
package com.quavoza.base.utils;

/**
 * 记录程序运行状态（2：已从启动页正常启动）
 */
public class RestartUtils {

    private static final RestartUtils INSTANCE = new RestartUtils();

    private int appStatus;

    public static RestartUtils getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
