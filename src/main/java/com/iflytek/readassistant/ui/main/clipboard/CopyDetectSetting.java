/*
 * Stores one integer under a fixed key in the "FLYSETTING" settings store, read and written
 * through two static methods. A lazily created single instance is also available through
 * getInstance.
 */
package com.iflytek.readassistant.ui.main.clipboard;

import com.iflytek.ys.core.settings.SettingsManager;

public class CopyDetectSetting {

    private static volatile CopyDetectSetting mInstance;

    private CopyDetectSetting(){}

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static CopyDetectSetting getInstance(){
        if (null == mInstance) {
            synchronized (CopyDetectSetting.class) {
                if (null == mInstance) {
                    mInstance = new CopyDetectSetting();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public static int getDetectedCopyContent() {
        return SettingsManager.getSettings("FLYSETTING")
                .getInt("detected_copy_content_key", 0);
    }

    public static void setDetectedCopyContent(int detectedCopyContent) {
        SettingsManager.getSettings("FLYSETTING").putInt("detected_copy_content_key", detectedCopyContent);
    }

}
