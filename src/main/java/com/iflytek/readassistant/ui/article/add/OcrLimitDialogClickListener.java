package com.iflytek.readassistant.ui.article.add;

import android.view.View;

import com.iflytek.readassistant.ui.dialog.PromptDialog;

/**
 * Cancel button handler for the OCR limit prompt.
 */
final class OcrLimitDialogClickListener implements View.OnClickListener {
    final AddArticleActivity activity;
    final PromptDialog dialog;

    OcrLimitDialogClickListener(final AddArticleActivity addArticleActivity, final PromptDialog dialog) {
        this.activity = addArticleActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Cancel only dismisses the dialog, and the user stays on the add page.
        this.dialog.dismiss();
    }
}
