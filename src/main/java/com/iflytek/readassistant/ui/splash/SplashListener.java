package com.iflytek.readassistant.ui.splash;

/** Told when the splash screen is over. */
public interface SplashListener {
    void onSplashFinished();
}
