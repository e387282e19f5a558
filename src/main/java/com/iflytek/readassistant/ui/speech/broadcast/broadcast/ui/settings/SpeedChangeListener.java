package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.OnSpeedChangeListener;

/**
 * Bridges the slider to the dialog. It stores each new value on the dialog so onPositiveButtonClick can
 * report it again later.
 */
final class SpeedChangeListener implements OnSpeedChangeListener {
    final SpeedChangeDialog dialog;

    SpeedChangeListener(SpeedChangeDialog dialog) {
        this.dialog = dialog;
    }

    public void onSpeedChanged(int speed) {
        this.dialog.speed = speed;
        // The listener is notified on every slider change, so it sees intermediate values and not
        // only the final one.
        if (this.dialog.speedListener != null) {
            this.dialog.speedListener.onSpeedChanged(this.dialog.speed);
        }
    }
}
