/*
 * Decides once per calendar day whether to fetch the global config and keeps the time of the last
 * request in memory and in the "FLYSETTING" store. checkGlobalConfig starts a fetch with an
 * applier that calls saveLastUpdateTime on success.
 */
package com.iflytek.readassistant.business.globalconfig;

import android.content.Context;
import android.text.format.DateUtils;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取全局配置项
 */
public class GlobalConfigHelper {
    static final String TAG = "GlobalConfigHelper";

    private Context context;

    /**
     * Milliseconds of the last successful request; zero means never, which DateUtils.isToday
     * rejects, so a fetch runs.
     */
    private long lastUpdateTime = 0;

    // 单例实例
    private static volatile GlobalConfigHelper instance = null;


    private GlobalConfigHelper(Context context) {
        this.context = context;
        loadLastUpdateTime();
    }

    /**
     * Double-checked locking on the volatile instance; only the first caller's context is kept,
     * later contexts are ignored.
     */
    public static GlobalConfigHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigHelper.class) {
                if (instance == null) {
                    instance = new GlobalConfigHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * 检测是否需要请求全局配置项，每天请求一次
     */
    public final void checkGlobalConfig() {
        // A time saved at 23:00 yesterday is not today, so a check just after midnight fetches
        // again.
        if (!DateUtils.isToday(lastUpdateTime)) //每天请求一次
        {
            Logger.info(TAG, "checkGlobalConfig() request global config today");
            GlobalConfigFetcher localFetcher = new GlobalConfigFetcher();
            localFetcher.setListener(new GlobalConfigApplier(this));
            localFetcher.requestGlobalConfig();
        } else {
            Logger.debug(TAG, "checkGlobalConfig today has requested, ignore");
        }
    }

    /**
     * 加载上次请求的时间
     */
    private synchronized void loadLastUpdateTime() {
        lastUpdateTime = SettingsManager.getSettings("FLYSETTING")
                .getLong("LAST_UPDATE_GLOBAL_CONFIG_TIME", 0L);
        // A stored time in the future, such as after a clock change, is clamped to now so it
        // cannot block requests indefinitely.
        if (lastUpdateTime > System.currentTimeMillis()) {
            Logger.debug(TAG, "lastCheckGlobalConfigTime date error,reset to now.");
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    final synchronized void saveLastUpdateTime() {
        lastUpdateTime = System.currentTimeMillis();
        SettingsManager.getSettings("FLYSETTING").putLong("LAST_UPDATE_GLOBAL_CONFIG_TIME", lastUpdateTime);
    }
}
