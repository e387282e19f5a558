package com.iflytek.readassistant.base.app.state;

/** Posted on EventBusType.APP_STATE when the app changes between foreground and background. */
public enum AppState {
    foreground, background
}
