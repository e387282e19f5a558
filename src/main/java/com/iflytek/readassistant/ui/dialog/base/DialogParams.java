package com.iflytek.readassistant.ui.dialog.base;

import android.view.View;

/**
 * Handed to a dialog's button view (DialogContentView): its clicks go back to the dialog.
 */
public final class DialogParams {
    private final BaseDialog dialog;

    DialogParams(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public void onPositiveClick(View view) {
        dialog.onPositiveButtonClick(dialog.contentView);
    }

    public void onNegativeClick(View view) {
        dialog.onNegativeButtonClick(dialog.contentView);
    }
}
