/*
 * Clears the activity's progressDialog reference when the upload dialog is dismissed, so the next
 * showProgressDialog call builds a new dialog instead of skipping.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.content.DialogInterface;

final class HeadPictureDismissListener implements DialogInterface.OnDismissListener {
    final HeadPictureModifyActivity activity;

    HeadPictureDismissListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        this.activity.progressDialog = null;
    }
}
