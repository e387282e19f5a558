/* Stand-in for the iFlytek statistics SDK configuration hook (com.iflytek.statssdk), not available here. */
package com.iflytek.statssdk.api;

import android.content.Context;

public interface StatsConfig {
    void initConfig(Context context, StatsConfigOptions options);
}
