/* Stand-in for the maker's common library share target (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.model;

import android.graphics.drawable.Drawable;

/** One share target: an app's activity (or platform entry) shown in the share grid. */
public class ShareActivityInfo {
    private String appId;
    private String appName;
    private String packageName;
    private String activityName;
    private String activityLabel;
    private String mimeType;
    private Drawable icon;
    private ShareMedia platform;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** "package:activity", the key share adapters are registered under. */
    public String getActivityName() {
        return packageName + ":" + activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /** The label shown for the target. */
    public String getTitle() {
        return activityLabel;
    }

    public void setActivityLabel(String activityLabel) {
        this.activityLabel = activityLabel;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /** The platform, or null for a system share target. */
    public ShareMedia getShareMedia() {
        return platform;
    }

    public void setPlatform(ShareMedia platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "ShareActivityInfo{" + appName + ", " + getActivityName() + ", " + mimeType + ", " + platform + "}";
    }
}
