package com.iflytek.readassistant.dependency.remote;

import android.content.Context;

import com.iflytek.readassistant.business.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Fetches the remote (global) configuration at start-up; the request itself carries app id and
 * uid in its common parameters, and is sent at most once a day (GlobalConfigHelper).
 */
public final class ConfigFetcher {
    private static final ConfigFetcher INSTANCE = new ConfigFetcher();

    private String appId;
    private String uid;

    private ConfigFetcher() {
    }

    public static ConfigFetcher getInstance() {
        return INSTANCE;
    }

    public ConfigFetcher setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ConfigFetcher setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public void start(Context context) {
        Logger.debug("ConfigFetcher", "start() appId = " + appId + ", uid = " + uid);
        GlobalConfigHelper.getInstance(context).checkGlobalConfig();
    }
}
