package com.azhon.appupdate.config;

/**
 * Stand-in for AppUpdate's configuration (not served here): what happens around a download.
 */
public class UpdateConfiguration {
    public boolean enableLog;
    public boolean jumpInstallPage = true;
    public boolean showNotification;
    public boolean showBgdToast = true;
    public boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean show) {
        showBgdToast = show;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }
}
