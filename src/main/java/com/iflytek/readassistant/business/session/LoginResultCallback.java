package com.iflytek.readassistant.business.session;

/** Told whether a user is signed in after a login check. */
public interface LoginResultCallback {
    void onResult(boolean hasLogin);
}
