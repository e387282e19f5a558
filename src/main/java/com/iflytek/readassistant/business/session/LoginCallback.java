package com.iflytek.readassistant.business.session;

/** Told how a login started by the session ended: onComplete once it has succeeded. */
public interface LoginCallback {
    void onComplete();

    /** Told when the login page closes with the user still not signed in. */
    default void onCancel() {
    }
}
