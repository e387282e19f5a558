/*
 * Callback that PlayModeItemListener fires after a new play mode is stored.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

public interface PlayModeChangeListener {
    public abstract void onModeChanged();
}
