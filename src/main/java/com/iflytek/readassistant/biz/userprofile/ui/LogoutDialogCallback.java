/*
 * Runs the presenter's logout when the user confirms the dialog built in
 * UserProfileActivity.showLogoutConfirm.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import com.iflytek.readassistant.ui.dialog.BaseDialogListener;

final class LogoutDialogCallback extends BaseDialogListener {

    final UserProfileActivity activity;

    LogoutDialogCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConfirm() {
    	activity.presenter.logout();
    	return true;
    }
    
}
