/*
 * Receives the outcome of a nickname update request. On success it writes the new nickname into
 * the shared session before notifying the caller, so a caller that rereads the session sees the
 * new name. On failure only the caller is told, with the SDK's code and text.
 */
package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.drip.passport.sdk.callback.RequestCallback;
import com.iflytek.ys.core.callback.ResultCallback;

final class NickNameUploadCallback implements RequestCallback {
    final AccountModelImpl accountModel;
    final String nickName;
    final ResultCallback callback;

    NickNameUploadCallback(AccountModelImpl accountModel, String nickName, ResultCallback callback) {
        this.accountModel = accountModel;
        this.nickName = nickName;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // 更新本地用户信息
        accountModel.accountService.updateNickname(nickName);
        if (callback != null) {
            callback.onResult(null, -1L);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        if (callback != null) {
            callback.onError(errorCode, errorDesc, -1L);
        }
    }
}
