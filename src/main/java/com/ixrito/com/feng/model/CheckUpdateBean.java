/*
 * Carries the result of an app update check: a version string, an update flag in two forms,
 * release notes and a download address.
 */
package com.ixrito.com.feng.model;

public class CheckUpdateBean {

    /**
     * updateNote : 更新内容
     * updateUrl : 升级地址
     */

    private String appVersion;
    /**
     * Kept as a String rather than a boolean, so it stores whatever text arrives and must be
     * compared as text. It is separate from upgradeFlag, and nothing here keeps the two in step.
     */
    private String needUpdate;
    private String updateNote;
    private String updateUrl;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean upgradeFlag;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getUpdateNote() {
        return updateNote;
    }

    public void setUpdateNote(String updateNote) {
        this.updateNote = updateNote;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public boolean isUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(boolean upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }
}
