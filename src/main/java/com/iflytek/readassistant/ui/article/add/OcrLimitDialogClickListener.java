/*
 * Dismisses the OCR limit dialog when its cancel button is tapped. AddArticleClickListener hands
 * in the dialog before the dialog is created and shown.
 */
package com.iflytek.readassistant.ui.article.add;

import android.view.View;

import com.iflytek.readassistant.ui.dialog.MessageDialog;

final class OcrLimitDialogClickListener implements View.OnClickListener {
    final AddArticleActivity activity;
    final MessageDialog dialog;

    OcrLimitDialogClickListener(final AddArticleActivity addArticleActivity, final MessageDialog dialog) {
        this.activity = addArticleActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
