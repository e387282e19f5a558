/*
 * A Runnable that, when run, stores one hot express JSON string in the settings, replacing any
 * earlier value under the same key.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.ys.core.settings.SettingsManager;

/** Stores the hot express card JSON (work thread). */
final class HotExpressCacheWriteTask implements Runnable {
    final HotExpressCacheHelper helper;
    final String json;

    HotExpressCacheWriteTask(HotExpressCacheHelper helper, String json) {
        this.helper = helper;
        this.json = json;
    }

    @Override
    public void run() {
        SettingsManager.getSettings("FLYSETTING").putString("KEY_HOT_EXPRESS_CACHE_V2", json);
    }
}
