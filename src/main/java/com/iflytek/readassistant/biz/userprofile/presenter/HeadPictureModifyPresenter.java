/*
 * Uploads a new avatar bitmap. uploadHeadPicture checks the network, shows a progress dialog and
 * posts a SaveBitmapTask to the work handler. That task writes the bitmap to the local avatar path
 * and then calls modifyHeadPicture, which encodes the bitmap again as JPEG bytes and passes them,
 * with the caller's callback, to the model.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.biz.userprofile.model.AccountModel;
import com.iflytek.readassistant.biz.userprofile.ui.HeadPictureView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.io.ByteArrayOutputStream;

public final class HeadPictureModifyPresenter extends
        BasePresenter<AccountModel, HeadPictureView> implements HeadPictureModifier {

    void modifyHeadPicture(Bitmap bitmap, ResultCallback<?> callback) {
        // A null bitmap is only logged, and the callback is not called.
        if (bitmap == null) {
            Logger.d("HeadPictureModifyPresenter", "modifyHeadPicture()| bitmap is null");
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 here is separate from the quality-90 copy that SaveBitmapTask writes to
            // disk.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            model.uploadHeadPicture(bytes, callback);
        }
    }

    @Override
    public void uploadHeadPicture(Bitmap bitmap, ResultCallback<?> callback) {
        Logger.d("HeadPictureModifyPresenter", "uploadHeadPicture");
        if (!NetworkUtils.isNetworkAvailable()) {
            // Without network, no progress dialog is shown and nothing is posted.
            getView().showError("网络未连接");
            return;
        }

        getView().showProgressDialog();

        String localHeadPicturePath = AvatarFiles.getHeadPicturePath();
        ThreadManager.getWorkHandler().post(new SaveBitmapTask(this, localHeadPicturePath, bitmap, callback));
    }

}
