package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.view.WindowManager;

/** Window setup of the app's main screen. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Draws the screen hardware accelerated (its pager and tab animations). */
    public static void setup(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
