package com.iflytek.readassistant.business.permission;

/** The user's answer to a permission request; it may arrive on any thread. */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
