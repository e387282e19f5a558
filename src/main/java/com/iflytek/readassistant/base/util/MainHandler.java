package com.iflytek.readassistant.base.util;

import android.os.Handler;
import android.os.Looper;

/** The app-wide Handler of the main thread. */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
