/*
 * Passport callback for a code request from the bind page: success shows a toast, failure shows
 * the error and ends the countdown early.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.drip.passport.sdk.callback.RequestCallback;

/** Result of sending a verification code; a failure frees the send button at once. */
final class SendVerifyCodeCallback implements RequestCallback {
    private final BindPhoneActivity activity;

    SendVerifyCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast("验证码已发送");
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        activity.showToast(errorDesc);
        // cancel stops further ticks and the explicit onFinish restores the send button at once;
        // the null check covers a failure with no timer set.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer.onFinish();
        }
    }
}
