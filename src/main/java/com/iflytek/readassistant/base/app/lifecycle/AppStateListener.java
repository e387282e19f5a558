package com.iflytek.readassistant.base.app.lifecycle;

/** Told when the app goes to the foreground or the background. */
public interface AppStateListener {
    void onAppStateChange(boolean foreground);
}
