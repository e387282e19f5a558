/*
 * Login callback for the user area of the login entry. On success it shows a toast, and when the
 * signed-in user has no phone number it opens a dialog asking the user to bind one, with the app
 * name filled into the hint text.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.LoginCallback;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * 登录回调方法
 *
 */
final class UserPartLoginCallback implements LoginCallback {

    /**
     * 父监听器
     */
    final LoginUserPartClickListener parent;

    UserPartLoginCallback(LoginUserPartClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onComplete() {
        ToastUtils.show(parent.context, "登录成功");
        UserInfo accountInfo = UserSessionAccess.getSession().getUserInfo();
        // The dialog is skipped when there is no user info or when a phone number is already set.
        if (accountInfo != null && TextUtils.isEmpty(accountInfo.getPhoneNumber())) {
            String appName = parent.loginItem.getResources().getString(R.string.readassistant_app);
            String message = String.format(parent.loginItem.getResources()
                            .getString(R.string.bind_phone_hint),
                    appName);
            // The cast requires the login item to have been created with an Activity context.
            LoginHelper.showBindPhoneDialog((Activity)(parent.loginItem.getContext()), message);
        }
    }
}
