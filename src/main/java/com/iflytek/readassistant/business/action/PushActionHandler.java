package com.iflytek.readassistant.business.action;

import android.text.TextUtils;

import com.iflytek.readassistant.business.protocol.ProtocolHandler;

/** Carries out the action a tapped push notification carries: its protocol uri, if any. */
public final class PushActionHandler {
    private PushActionHandler() {
    }

    public static void handle(String protocol) {
        if (!TextUtils.isEmpty(protocol)) {
            ProtocolHandler.handleUri(protocol);
        }
    }
}
