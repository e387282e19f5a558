/*
 * Holds the signed-in user in memory and in the settings store, and the constructor reads the
 * stored user back. Each change is stored before its USER bus event is posted. login opens the
 * login page when no user id is present and keeps one pending callback. handleLoginPageFinish
 * later answers that callback according to whether a user is then signed in.
 */
package com.iflytek.readassistant.business.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login session: the signed-in user (kept in the settings store, so it survives a restart),
 * the passport login behind it, and the login page flow. Login and logout are posted as
 * EventUserStateChange, profile changes as EventUserDataChange, on the USER bus.
 */
public final class UserSession {
    private static final String TAG = "UserSession";
    private static final String KEY_USER_INFO = "com.iflytek.readassistant.bookreader.KEY_USER_INFO";

    private UserInfo userInfo;
    private PassportUser passportUser;
    /**
     * The callback for the login page now open. A second login call while the page is open
     * replaces the first, so only the latest callback is answered.
     */
    private LoginCallback pendingLogin;

    UserSession() {
        // Stored JSON that is missing or unreadable leaves userInfo null, so the session starts
        // anonymous.
        String json = SettingsManager.getSettings("FLYSETTING").getString(KEY_USER_INFO);
        if (!TextUtils.isEmpty(json)) {
            try {
                userInfo = UserInfo.fromJson(new JSONObject(json));
            } catch (JSONException e) {
                Logger.error(TAG, "stored user unreadable", e);
            }
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isAnonymous() {
        // A stored user with an empty id also counts as anonymous.
        return userInfo == null || TextUtils.isEmpty(userInfo.getUserId());
    }

    public boolean isPhoneBound() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getPhoneNumber());
    }

    public PassportUser getPassportUser() {
        return passportUser;
    }

    /** Signs the user in (called by the login flow once the passport login succeeded). */
    public void setUserInfo(UserInfo info, PassportUser user) {
        userInfo = info;
        passportUser = user;
        save();
        EventBusManager.getBus(EventBusType.USER).post(new EventUserStateChange(EventUserStateChange.LOGIN));
    }

    public void clearUserInfo() {
        userInfo = null;
        // Removed rather than saved, so the constructor finds nothing on the next start.
        SettingsManager.getSettings("FLYSETTING").remove(KEY_USER_INFO);
        EventBusManager.getBus(EventBusType.USER).post(new EventUserStateChange(EventUserStateChange.LOGOUT));
    }

    /** Takes the refreshed passport user; a new avatar's address goes into the user info. */
    public void updatePassportUser(PassportUser user) {
        passportUser = user;
        // An avatar address on the passport user replaces the stored one. An empty address, or no
        // signed-in user, keeps the old one and skips saving.
        if (user != null && userInfo != null && !TextUtils.isEmpty(user.getAvatarUrl())) {
            userInfo.setAvatarUrl(user.getAvatarUrl());
            save();
        }
        // Type 2 is posted even when no address was copied.
        postDataChange(2);
    }

    public void updateNickname(String nickName) {
        // With no user signed in, the nickname is dropped and no event is posted.
        if (userInfo != null) {
            userInfo.setNickName(nickName);
            save();
            postDataChange(1);
        }
    }

    public void updatePhoneNumber(String phoneNumber) {
        if (userInfo != null) {
            userInfo.setPhoneNumber(phoneNumber);
            save();
            // Type 0 reports that the phone is bound.
            postDataChange(0);
        }
    }

    /** Opens the login page unless a user is signed in; callback runs once one is. */
    public void login(Context context, LoginCallback callback) {
        // When a user is already signed in, the callback is told at once and no page opens.
        if (!isAnonymous()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        pendingLogin = callback;
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        // Needed because the context may not be an activity, as with the app context LoginHelper
        // passes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void handleLoginPageFinish() {
        LoginCallback callback = pendingLogin;
        // Cleared before the callback runs, so a callback that starts a new login keeps its own
        // pending callback.
        pendingLogin = null;
        // Success is judged from the session when the page closes: a user with an id means
        // onComplete, anything else means onCancel. With no pending callback, nothing happens.
        if (callback != null && !isAnonymous()) {
            callback.onComplete();
        } else if (callback != null) {
            callback.onCancel();
        }
    }

    private void save() {
        try {
            SettingsManager.getSettings("FLYSETTING").putString(KEY_USER_INFO,
                    userInfo == null ? null : userInfo.toJson().toString());
        } catch (JSONException e) {
            // When the user fails to serialize, the error is logged and the previously stored copy
            // stays.
            Logger.error(TAG, "save user failed", e);
        }
    }

    private static void postDataChange(int type) {
        EventUserDataChange event = new EventUserDataChange();
        event.setType(type);
        EventBusManager.getBus(EventBusType.USER).post(event);
    }
}
