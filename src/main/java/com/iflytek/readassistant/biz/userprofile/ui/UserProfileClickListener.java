/*
 * Dispatches taps on the profile screen by view id. The avatar row opens the presenter's avatar
 * dialog, the nickname row opens nickname editing, and the logout button starts logout. Each case
 * then records an operation event with its own fixed code.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

final class UserProfileClickListener implements View.OnClickListener {

    final UserProfileActivity activity;

    UserProfileClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user_profile_pic:
                activity.presenter.showAvatarDialog(activity);
                DataStatisticsHelper.recordOpEvent("FT04022");
                return;
            case R.id.layout_nick_name:
                activity.presenter.openNickNameModify(activity);
                DataStatisticsHelper.recordOpEvent("FT04023");
                return;
            case R.id.btn_logout:
                activity.presenter.onLogoutClick();
                DataStatisticsHelper.recordOpEvent("FT04024");
                return;
            // Other ids are ignored and record no event.
            default:
                return;
        }
    }
}
