/*
 * Exposes a fixed version string that no code changes.
 */
package com.vallator.dvr.app;

public class DvrApplicationInfo {

    private static String versionName = "V2020120215";


    public static String getVersionName() {
        return versionName;
    }

}
