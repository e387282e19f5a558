package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.biz.userprofile.model.AccountModel;
import com.iflytek.readassistant.biz.userprofile.ui.NickNameView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 修改用户昵称的Presenter
 */
public interface NickNameModifier extends
        Presenter<AccountModel, NickNameView> {

    /**
     * 上传用户昵称
     *
     * @param nickName
     */
    void uploadNickName(final String nickName, ResultCallback<?> callback);
}
