/*
 * Holds a user id and an int langu with no checks. The no-argument constructor leaves userId null
 * and langu at 0, so a request that never calls setLangu sends 0.
 */
package com.vallator.dvr.net.request;

/**
 * Request of checkVersions.do.
 */
public class CheckVersionsReq {
    private String userId;
    private int langu;

    public CheckVersionsReq() {
    }

    public CheckVersionsReq(String userId, int langu) {
        this.userId = userId;
        this.langu = langu;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLangu() {
        return langu;
    }

    public void setLangu(int langu) {
        this.langu = langu;
    }
}
