package com.iflytek.readassistant.business.session;

/** Runs an action that needs a signed-in user, once there is one. */
public interface LoginCheckCallback {
    void onProceed();
}
