/*
 * Click handler that finishes the given PhoneLoginActivity regardless of which view triggered it.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.view.View;

/** The back button of the login page. */
final class PhoneLoginBackClickListener implements View.OnClickListener {
    private final PhoneLoginActivity activity;

    PhoneLoginBackClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
