/*
 * Builds a ShareConfig by writing straight into one instance created with the builder. build
 * returns that same instance, so setters called after build still change the returned config.
 */
package com.iflytek.readassistant.route.share.config;

import com.iflytek.ys.common.share.model.ShareActivityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShareConfigBuilder {
    ShareConfig config = new ShareConfig();

    private ShareConfigBuilder(){}

    public static ShareConfigBuilder newBuilder(){
        return new ShareConfigBuilder();
    }

    public final ShareConfigBuilder setSystemShare(boolean systemShare) {
        config.systemShare = systemShare;
        return this;
    }

    /**
     * The given items are copied into a fresh list. A null array leaves the earlier list in place,
     * which is null if it was never set.
     */
    public final ShareConfigBuilder setActivityInfoList(ShareActivityInfo... shareActivityInfoArray) {
        List<ShareActivityInfo> list = new ArrayList<>();
        if(shareActivityInfoArray!=null){
            Collections.addAll(list, shareActivityInfoArray);
            config.activityInfoList = list;
        }
        return this;
    }

    public final ShareConfig build() {
        return config;
    }
}
