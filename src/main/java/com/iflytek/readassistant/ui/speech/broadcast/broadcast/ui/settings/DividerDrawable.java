/*
 * A fully transparent color drawable (color 0) that reports a 1dp intrinsic width and height,
 * converted with the dialog's context, so the tab title row keeps a 1dp gap at each divider.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.util.ui.DimensionUtils;

final class DividerDrawable extends ColorDrawable {
    final SpeakerChooseDialog dialog;

    DividerDrawable(SpeakerChooseDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public int getIntrinsicWidth() {
        return DimensionUtils.dip2px(this.dialog.getContext(), 1.0d);
    }

    public int getIntrinsicHeight() {
        return DimensionUtils.dip2px(this.dialog.getContext(), 1.0d);
    }
}
