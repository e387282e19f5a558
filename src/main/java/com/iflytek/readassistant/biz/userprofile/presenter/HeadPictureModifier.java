package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.model.AccountModel;
import com.iflytek.readassistant.biz.userprofile.ui.HeadPictureView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 修改用户头像的Presenter
 */
public interface HeadPictureModifier extends
        Presenter<AccountModel, HeadPictureView> {

    /**
     * 上传用户头像
     *
     * @param bitmap
     */
    public void uploadHeadPicture(Bitmap bitmap, ResultCallback<?> callback);

}
