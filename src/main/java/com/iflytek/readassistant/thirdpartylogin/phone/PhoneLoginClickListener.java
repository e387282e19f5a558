/*
 * Dispatches clicks on the login page by view id: login goes to PhoneLoginActivity.login, the
 * checkbox toggles password masking, forgot-password reuses RegisterClickListener to send a
 * one-time code, and the QQ, WeChat and Weibo buttons only show a toast.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.share.util.QQUtils;
import com.iflytek.ys.common.share.util.WechatUtils;
import com.iflytek.ys.common.share.util.WeiboUtils;

/** Buttons of the login page: login, show/hide password, forgot password, QQ/WeChat/Weibo. */
final class PhoneLoginClickListener implements View.OnClickListener {
    private final PhoneLoginActivity activity;

    PhoneLoginClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.phone_login_login_btn) {
            PhoneLoginActivity.login(activity);
        } else if (id == R.id.phone_login_password_checkbox) {
            // Checked shows the password as plain text, unchecked masks it.
            activity.passwordEdit.setTransformationMethod(activity.passwordCheckBox.isChecked()
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the masking change.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        } else if (id == R.id.phone_login_findpassword_btn) {
            new RegisterClickListener(activity).onClick(v);
        } else if ((id == R.id.qq_login_btn && !QQUtils.isInstalled(activity))
                || (id == R.id.weixin_login_btn && !WechatUtils.isInstalled(activity, null))
                || (id == R.id.weibo_login_btn && !WeiboUtils.isInstalled(activity))) {
            // Reached when the clicked social button's app is missing; an installed app or any
            // other id falls through to the failure toast.
            activity.showToast("未安装该应用");
        } else {
            // The passport stand-in has no QQ/WeChat/Weibo sign-in to hand over to.
            activity.showToast("登录失败");
        }
    }
}
