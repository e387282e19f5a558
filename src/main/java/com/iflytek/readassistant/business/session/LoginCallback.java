package com.iflytek.readassistant.business.session;

/** Told once a login started by the session has succeeded. */
public interface LoginCallback {
    void onComplete();
}
