/*
 * Click handler that closes the given BindPhoneActivity by calling finish, whatever view was
 * clicked.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.view.View;

/** The back button of the bind page. */
final class BindPhoneBackClickListener implements View.OnClickListener {
    private final BindPhoneActivity activity;

    BindPhoneBackClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
