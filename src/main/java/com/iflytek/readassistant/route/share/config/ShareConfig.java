/*
 * Holds two share options, a system-share flag and a list of activity infos. The fields are
 * package-private so ShareConfigBuilder, in the same package, fills them in; other code reads them
 * through the getters.
 */
package com.iflytek.readassistant.route.share.config;

import com.iflytek.ys.common.share.model.ShareActivityInfo;

import java.util.List;

public final class ShareConfig {
    boolean systemShare;
    List<ShareActivityInfo> activityInfoList;

    public final boolean isSystemShare() {
        return systemShare;
    }

    public final List<ShareActivityInfo> getActivityInfoList() {
        return activityInfoList;
    }

    @Override
    public final String toString() {
        return "ShareConfig{" +
                "mIsSystemShare=" + systemShare +
                ", mShareActivityInfoList=" + activityInfoList +
                '}';
    }
}
