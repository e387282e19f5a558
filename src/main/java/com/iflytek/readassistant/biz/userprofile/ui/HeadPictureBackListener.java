/*
 * Closes the head picture cropping screen when its back button is tapped, by finishing the
 * activity passed in.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.view.View;

final class HeadPictureBackListener implements View.OnClickListener {
    final HeadPictureModifyActivity activity;

    HeadPictureBackListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
