/*
 * Passport login callback in which both outcomes hide the login page's loading state first.
 * Success copies the passport user into a new UserInfo, stores it with the passport user in the
 * session, then posts EventPhoneLoginFinish on the USER_DATA bus rather than finishing the page
 * here; failure only shows a toast.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.drip.passport.sdk.callback.PassportUserCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;

/** Result of a phone login: signs the user into the session and closes the login page. */
final class PhoneLoginCallback implements PassportUserCallback {
    private final PhoneLoginActivity activity;

    PhoneLoginCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PassportUser user) {
        PhoneLoginActivity.hideLoading(activity);
        UserInfo info = new UserInfo();
        info.setUserId(user.getUserId());
        info.setPhoneNumber(user.getPhoneNumber());
        // The account name is filled with the phone number as well.
        info.setAccountName(user.getPhoneNumber());
        info.setNickName(user.getNickName());
        UserSessionAccess.getSession().setUserInfo(info, user);
        EventBusManager.getBus(EventBusType.USER_DATA).post(new EventPhoneLoginFinish());
    }

    @Override
    public void onFailure() {
        PhoneLoginActivity.hideLoading(activity);
        activity.showToast("登录失败");
    }
}
