/*
 * Implements the account operations on top of the session returned by UserSessionAccess and the
 * passport SDK. Reads come straight from the session. Logout tells the SDK when a signed-in
 * passport user exists, and then always clears the session's user info and passport user. Uploads
 * build an update request from the passport user's token and hand the SDK a callback object that
 * updates local state and reports to the caller.
 */
package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.drip.passport.sdk.entity.UserInfoUpdateRequest;
import com.iflytek.readassistant.business.session.UserSession;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback;

public final class AccountModelImpl implements AccountModel {
    /**
     * Captured once in the constructor; package-visible so the upload callbacks can update the
     * same session.
     */
    final UserSession accountService;

    public AccountModelImpl() {
        accountService = UserSessionAccess.getSession();
    }

    @Override
    public UserInfo getAccount() {
        return accountService.getUserInfo();
    }

    @Override
    public void logout() {
        // The SDK logout is only attempted for a user with an id; the local clear below runs in
        // every case.
        if (accountService.getUserInfo() != null && accountService.getUserInfo().getUserId() != null) {
            PassportUser passportUser = UserSessionAccess.getSession().getPassportUser();
            if (passportUser != null) {
                PassportSdk.logout(passportUser);
            }
        }
        accountService.clearUserInfo();
        accountService.updatePassportUser(null);
    }

    @Override
    public void uploadNickName(String nickName, ResultCallback<?> callback) {
        PassportUser passportUser = accountService.getPassportUser();

        // With no passport user nothing is sent and the caller's callback is never invoked; the
        // same holds for the avatar upload below.
        if (passportUser != null) {
            UserInfoUpdateRequest nickNameRequest = new UserInfoUpdateRequest(passportUser.getToken());
            nickNameRequest.setNickName(nickName);
            PassportSdk.updateUserInfo(nickNameRequest, passportUser, new NickNameUploadCallback(this, nickName, callback));
        }
    }

    @Override
    public void uploadHeadPicture(byte[] headPictureBytes, ResultCallback<?> callback) {
        PassportUser passportUser = accountService.getPassportUser();

        if (passportUser != null) {
            UserInfoUpdateRequest headPictureRequest = new UserInfoUpdateRequest(passportUser.getToken());
            headPictureRequest.setAvatar(headPictureBytes);
            PassportSdk.updateUserInfo(headPictureRequest, passportUser, new HeadPictureUploadCallback(this, callback, passportUser));
        }
    }
}
