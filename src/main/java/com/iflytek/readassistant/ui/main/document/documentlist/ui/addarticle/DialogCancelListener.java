/*
 * Cancel handler for the OCR limit dialog built in AddArticleClickListener. It only dismisses that
 * dialog and leaves the page as it was.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.view.View;

import com.iflytek.readassistant.ui.dialog.MessageDialog;

final class DialogCancelListener implements View.OnClickListener {

    final AddArticleFragment addArticleFragment;
    final MessageDialog dialog;

    DialogCancelListener(AddArticleFragment addArticleFragment, 
            MessageDialog dialog) {
        super();
        this.addArticleFragment = addArticleFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog passed in at construction is the one closed here.
        dialog.dismiss();
    }
}
