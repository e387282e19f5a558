package com.iflytek.readassistant.ui.splash;

/** Whether the splash screen is showing now (set by SplashActivity). */
public final class SplashState {
    private static final SplashState INSTANCE = new SplashState();
    private volatile boolean splashShowing;

    private SplashState() {
    }

    public static SplashState getInstance() {
        return INSTANCE;
    }

    public void setSplashShowing(boolean showing) {
        splashShowing = showing;
    }
}
