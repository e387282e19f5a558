/*
 * Passport callback for a bind attempt: both outcomes first hide the bind page's loading state;
 * success updates the session and closes the page, failure only shows the error description.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.drip.passport.sdk.callback.RequestCallback;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;

/** Result of binding a phone: the session takes the number and the page closes. */
final class BindPhoneCallback implements RequestCallback {
    private final BindPhoneActivity activity;
    private final UserInfo userInfo;

    BindPhoneCallback(BindPhoneActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess() {
        BindPhoneActivity.hideLoading(activity);
        // Compared by reference with the UserInfo captured at construction, so if the session
        // switched users meanwhile its number is left alone; activity.phone is read at callback
        // time.
        if (userInfo == UserSessionAccess.getSession().getUserInfo()) {
            UserSessionAccess.getSession().updatePhoneNumber(activity.phone);
        }
        activity.showToast("绑定成功");
        activity.finish();
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        BindPhoneActivity.hideLoading(activity);
        activity.showToast("绑定失败: " + errorDesc);
    }
}
