/*
 * Click handler for one row of the countdown dialog: it makes types[index] the dialog's pending
 * choice and repaints the rows, while CountDownManager stays untouched until the confirm button.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.view.View;

import com.iflytek.readassistant.business.speech.document.countdown.CountDownType;

final class CountDownItemClickListener implements View.OnClickListener {
    final CountDownSetDialog dialog;
    final CountDownType[] types;
    final int index;

    CountDownItemClickListener(CountDownSetDialog dialog, CountDownType[] types, int i) {
        this.dialog = dialog;
        this.types = types;
        this.index = i;
    }

    public final void onClick(View v) {
        this.dialog.selectedType = this.types[this.index];
        this.dialog.refreshOptions();
    }
}
