/*
 * Routes clicks on the bind page by view id to BindPhoneActivity's static sendVerifyCode or
 * bindPhone helpers with the activity; clicks from any other view do nothing.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

/** Send-code and bind buttons of the bind page. */
final class BindPhoneClickListener implements View.OnClickListener {
    private final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_verify_code_btn) {
            BindPhoneActivity.sendVerifyCode(activity);
        } else if (v.getId() == R.id.bind_phone_btn) {
            BindPhoneActivity.bindPhone(activity);
        }
    }
}
