/*
 * Text watcher that ignores the before and on-change callbacks and, after every edit of the phone
 * field, asks PhoneLoginActivity to re-evaluate its login button, as PasswordTextWatcher does for
 * the password.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.text.Editable;
import android.text.TextWatcher;

/** Refreshes the login button as the phone is typed. */
final class PhoneTextWatcher implements TextWatcher {
    private final PhoneLoginActivity activity;

    PhoneTextWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PhoneLoginActivity.refreshLoginButton(activity);
    }
}
