package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Account operations for the current user. Upload outcomes are reported only through the
 * ResultCallback passed in.
 */
public interface AccountModel extends BaseModel {

    /**
     * 获取当前登录用户信息
     *
     * @return 用户信息
     */
    UserInfo getAccount();

    /**
     * 上传用户昵称
     *
     * @param nickName 昵称
     */
    void uploadNickName(String nickName, ResultCallback<?> callback);

    /**
     * 上传用户头像
     *
     * @param headPictureBytes 头像的字节数组
     */
    void uploadHeadPicture(byte[] headPictureBytes, ResultCallback<?> callback);

    /**
     * 注销用户帐号
     */
    void logout();

}
