/*
 * Receives the result of a text-scale change started by FontSizeManager.applyScale. Either result
 * clears the manager's pendingApply flag. On success it maps the applied scale back to a font mode
 * name, saves it in FLYSETTING and posts a follow-up runnable to the main thread. On cancel it
 * posts a different runnable.
 */
package com.iflytek.readassistant.ui.font;

import com.iflytek.ys.common.textscale.TextScaleCallback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadManager;

final class FontSizeChangeListener implements TextScaleCallback {
    final FontSizeManager manager;
    final FontApplyCallback callback;

    public FontSizeChangeListener(final FontSizeManager manager) {
        this.manager = manager;
        this.callback = null;
    }

    @Override
    public final void onScaleChanged(final float n) {
        this.manager.pendingApply = false;
        String fontMode;
        // Exact comparison against the factors applyScale uses: 1.3125 saves font_big and 1.5625
        // saves font_huge. Any other value, 1.0 included, saves font_standard.
        if (1.0f != n) {
            if (1.3125F == n) {
                fontMode = "font_big";
            } else if (1.5625F == n) {
                fontMode = "font_huge";
            } else {
                fontMode = "font_standard";
            }
        } else {
            fontMode = "font_standard";
        }
        // Saving here means the stored mode follows the scale the scaler actually reported, not
        // just the mode that was requested.
        SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.bookreader.CUSTOM_FONT_MODE", fontMode);
        ThreadManager.getMainHandler().post(new FontScaleAppliedRunnable(this));
    }

    @Override
    public final void onCancel() {
        this.manager.pendingApply = false;
        ThreadManager.getMainHandler().post(new FontScaleCanceledRunnable(this));
    }
}
