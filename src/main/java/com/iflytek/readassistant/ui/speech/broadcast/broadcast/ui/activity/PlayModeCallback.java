/*
 * Redraws the activity's play-mode label and icon when the play-mode menu reports a change.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity;

import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.PlayModeChangeListener;

/**
 * 播放模式回调操作
 */
final class PlayModeCallback implements PlayModeChangeListener {

    private final BroadcastActivity activity;

    PlayModeCallback(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModeChanged() {
        activity.refreshPlayModeUi();
    }
}
