package com.iflytek.readassistant.ui.common;

import com.iflytek.readassistant.base.app.activity.ActivityStack;

/** Start-up of the common UI parts. */
public final class CommonUiInitializer {
    private CommonUiInitializer() {
    }

    /** Starts tracking every activity of the app, also those not based on BaseActivity. */
    public static void init() {
        ActivityStack.getInstance();
    }
}
