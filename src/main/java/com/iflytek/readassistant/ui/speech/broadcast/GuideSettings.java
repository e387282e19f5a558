/*
 * Persists whether onboarding guides have been shown, as booleans under package-prefixed keys in
 * the settings store named "FLYSETTING". The two setters only ever write true, so a guide once
 * marked shown stays marked. The one getter reads a third key, for the click-read guide.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 应用中的各类引导的状态配置类<br/>
 */

public final class GuideSettings {

    private static final String SETTINGS_NAME = "FLYSETTING";

    private static final String KEY_BROADCAST_BAR_OFFLINE_SPEAKER_GUIDE_SHOWN =
            "com.iflytek.readassistant.bookreader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_GUIDE_SHOWN";

    private static final String KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_GUIDE_SHOWN =
            "com.iflytek.readassistant.bookreader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_GUIDE_SHOWN";

    private static final String KEY_CLICK_READ_GUIDE_SHOWN =
            "com.iflytek.readassistant.bookreader.KEY_CLICK_READ_GUIDE_SHOWN";

    /**
     * 设置已经显示播报页面底部离线发音人引导页面
     */
    public static void setBroadcastBarGuideShown() {
        SettingsManager.getSettings(SETTINGS_NAME).putBoolean(KEY_BROADCAST_BAR_OFFLINE_SPEAKER_GUIDE_SHOWN, true);
    }

    /**
     * 设置已经显示播报页面离线发音人引导界面
     */
    public static void setBroadcastPageGuideShown() {
        SettingsManager.getSettings(SETTINGS_NAME).putBoolean(KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_GUIDE_SHOWN, true);
    }

    /**
     * 是否已经显示点读界面引导页面
     */
    public static boolean isClickReadGuideShown() {
        // getBoolean is called without a default, so an unset key yields whatever SettingsManager
        // returns for missing values.
        return SettingsManager.getSettings(SETTINGS_NAME).getBoolean(KEY_CLICK_READ_GUIDE_SHOWN);
    }

}
