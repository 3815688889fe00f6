// Stand-in for AppUpdate (com.azhon.appupdate): how an update is offered and installed.
package com.azhon.appupdate.config;

public class UpdateConfiguration {

    public boolean enableLog = true;
    public boolean jumpInstallPage = true;
    public boolean showNotification = true;
    public boolean forcedUpgrade;
    public boolean showUpdateDialog = true;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setShowUpdateDialog(boolean showUpdateDialog) {
        this.showUpdateDialog = showUpdateDialog;
        return this;
    }
}
