/*
 * Handles the result of the login refresh that follows a successful avatar upload. On success the
 * refreshed passport user replaces the one in the shared session, and the locally stored avatar
 * file is deleted. On failure an EventUserDataChange of type 2 is posted on the USER event bus,
 * and UserProfilePresenterImpl answers that event by rereading the account.
 */
package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.drip.passport.sdk.callback.PassportUserCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUser;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.EventUserDataChange;

final class PassportLogoutCallback implements PassportUserCallback {
    final HeadPictureUploadCallback parent;

    PassportLogoutCallback(HeadPictureUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(PassportUser passportUser) {
        // 更新本地用户信息
        parent.accountModel.accountService.updatePassportUser(passportUser);
        // 本地删除头像
        AvatarFiles.deleteHeadPicture();
    }

    @Override
    public void onFailure() {
        EventUserDataChange event = new EventUserDataChange();
        event.setType(2);
        EventBusManager.getBus(EventBusType.USER).post(event);
    }
}
