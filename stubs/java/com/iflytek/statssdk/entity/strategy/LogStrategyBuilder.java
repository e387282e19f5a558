/* Stand-in for the iFlytek statistics SDK log strategy builder (com.iflytek.statssdk), not available here. */
package com.iflytek.statssdk.entity.strategy;

import android.os.Bundle;

/** Builds a log type's upload and store modes into a Bundle. */
public class LogStrategyBuilder {
    private final Bundle strategy = new Bundle();

    public LogStrategyBuilder setUploadMode(int mode) {
        strategy.putInt("uploadMode", mode);
        return this;
    }

    public LogStrategyBuilder setStoreMode(int mode) {
        strategy.putInt("storeMode", mode);
        return this;
    }

    public Bundle build() {
        return strategy;
    }
}
