/*
 * Reads the phone field, checks it and the network, then asks the passport to send a verification
 * code; success moves focus to the password field, failure shows the error description as a toast.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.view.View;
import android.widget.EditText;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.callback.RequestCallback;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.core.util.net.NetworkUtils;

/**
 * "Register" (and "forgot password"): the passport sends a one-time code to the typed phone; the
 * user signs in with that code as the password.
 */
final class RegisterClickListener implements View.OnClickListener {
    private final PhoneLoginActivity activity;

    RegisterClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = ((EditText) activity.findViewById(R.id.phone_login_phone_edittext)).getText()
                .toString().trim();
        // After trimming, only 11 digits starting with 1 pass: 13800000000 is accepted, while
        // 2380000000 or a 10-digit number is rejected.
        if (!phone.matches("[1]\\d{10}")) {
            activity.showToast("手机号不合法");
        } else if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else {
            PassportSdk.sendVerifyCode(phone, null, null, new RequestCallback() {
                @Override
                public void onSuccess() {
                    activity.showToast("验证码已发送");
                    // Focus moves to the password field because the code is typed there as the
                    // password.
                    activity.passwordEdit.requestFocus();
                }

                @Override
                public void onFailure(String errorCode, String errorDesc) {
                    activity.showToast(errorDesc);
                }
            });
        }
    }
}
