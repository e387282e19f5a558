/*
 * Handles the two buttons of the cropping screen. Confirm crops the image to the overlay frame and
 * hands it to the presenter for upload. Close finishes the screen.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class HeadPictureClickListener implements View.OnClickListener {

    final HeadPictureModifyActivity activity;

    HeadPictureClickListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:/*确定*/
                // The crop uses the overlay's current frame rectangle, and the activity's
                // uploadCallback receives the upload result.
                activity.presenter.uploadHeadPicture(activity.cropView.crop(activity.overlayView.getFrameRect()), activity.uploadCallback);
                return;
            case R.id.close_button:/*取消*/
                activity.finish();
                return;
            default:
                return;
        }
    }
    
}
