/* Stand-in for the iFlytek drip passport SDK configuration builder (com.iflytek.drip.passport.sdk), not available here. */
package com.iflytek.drip.passport.sdk.config;

import android.os.Bundle;

/** Collects the app's passport settings into the Bundle that PassportSdk.init takes. */
public class PassportConfigBuilder {
    private final Bundle config = new Bundle();

    public PassportConfigBuilder setAppId(String appId) {
        config.putString("appId", appId);
        return this;
    }

    public PassportConfigBuilder setChannelId(String channelId) {
        config.putString("channelId", channelId);
        return this;
    }

    public PassportConfigBuilder setDebug(boolean debug) {
        config.putBoolean("debug", debug);
        return this;
    }

    public PassportConfigBuilder setQqAppId(String appId) {
        config.putString("qqAppId", appId);
        return this;
    }

    public PassportConfigBuilder setWechatAppId(String appId) {
        config.putString("wechatAppId", appId);
        return this;
    }

    public PassportConfigBuilder setWeiboAppKey(String appKey) {
        config.putString("weiboAppKey", appKey);
        return this;
    }

    public PassportConfigBuilder setRedirectUrl(String url) {
        config.putString("redirectUrl", url);
        return this;
    }

    public Bundle build() {
        return config;
    }
}
