/*
 * Counts down 60 seconds in one-second ticks, writing the remaining seconds onto the bind page's
 * send-code button, then re-enables the button, resets its label and reapplies its skin
 * attributes.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.os.CountDownTimer;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/** Counts down a minute on the send-code button, then enables it again. */
final class VerifyCodeCountDownTimer extends CountDownTimer {
    private final BindPhoneActivity activity;

    VerifyCodeCountDownTimer(BindPhoneActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59500 ms left shows 59.
        activity.sendVerifyCodeButton.setText(millisUntilFinished / 1000L + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        activity.sendVerifyCodeButton.setEnabled(true);
        activity.sendVerifyCodeButton.setText("获取验证码");
        SkinAttrBuilder.with(activity.sendVerifyCodeButton)
                .addAttr("background", R.drawable.ra_btn_bg_register_verification)
                .addAttr("textColor", R.color.color_white_text).apply(false);
    }
}
