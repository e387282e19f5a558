/*
 * Receives the outcome of an avatar upload request. On success it reports to the caller first,
 * then asks the passport SDK to refresh the login with the same user and token, passing the result
 * to PassportLogoutCallback. On failure it passes the SDK's error code and description on.
 */
package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.drip.passport.sdk.PassportSdk;
import com.iflytek.drip.passport.sdk.callback.RequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.ys.core.callback.ResultCallback;

final class HeadPictureUploadCallback implements RequestCallback {
    final AccountModelImpl accountModel;
    final ResultCallback callback;
    final PassportUser userInfo;

    HeadPictureUploadCallback(AccountModelImpl accountModel, ResultCallback callback, PassportUser userInfo) {
        this.accountModel = accountModel;
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onResult(null, -1L);
        }

        // The refresh uses the passport user captured when the upload started.
        PassportSdk.refreshLogin(userInfo, userInfo.getToken(), "1", new PassportLogoutCallback(this));
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        if (callback != null) {
            callback.onError(errorCode, errorDesc, -1L);
        }
    }
}
