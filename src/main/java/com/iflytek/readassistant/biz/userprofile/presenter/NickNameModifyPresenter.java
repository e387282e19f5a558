/*
 * Forwards a nickname upload straight to the account model, with no network check or validation
 * here; the result reaches the caller only through the given callback.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.biz.userprofile.model.AccountModel;
import com.iflytek.readassistant.biz.userprofile.ui.NickNameView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.callback.ResultCallback;

public final class NickNameModifyPresenter extends BasePresenter<AccountModel, NickNameView> implements
        NickNameModifier {

    @Override
    public void uploadNickName(String nickName, ResultCallback<?> callback) {
        model.uploadNickName(nickName, callback);
    }

}
