/*
 * Click handler that starts BindPhoneActivity with an explicit intent; the change-binding page is
 * not finished, so it stays below the bind page.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Intent;
import android.view.View;

/** "Change binding": binds another phone on the bind page. */
final class ChangePhoneBindClickListener implements View.OnClickListener {
    private final ChangePhoneBindActivity activity;

    ChangePhoneBindClickListener(ChangePhoneBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
    }
}
