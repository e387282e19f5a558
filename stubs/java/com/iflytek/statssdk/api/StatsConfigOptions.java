/* Stand-in for the iFlytek statistics SDK options (com.iflytek.statssdk), not available here. */
package com.iflytek.statssdk.api;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** App id, channel and one strategy per log type, as a StatsConfig sets them. */
public class StatsConfigOptions {
    private String appId;
    private String channel;
    private final Map<String, Bundle> strategies = new HashMap<>();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLogStrategy(String logType, Bundle strategy) {
        strategies.put(logType, strategy);
    }
}
