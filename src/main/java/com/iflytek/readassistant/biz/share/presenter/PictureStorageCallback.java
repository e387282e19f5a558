/*
 * Outcome of the storage permission request for a picture share. It keeps the presenter, the URL
 * and the chosen share item that the later runnables and the Glide target read. A grant moves the
 * work onto the worker handler, where the storage state is checked before any download.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.core.thread.ThreadManager;

final class PictureStorageCallback implements PermissionCallback {
    final PictureSharePresenter presenter;
    final String picUrl;
    final ShareActivityInfo shareItem;

    PictureStorageCallback(PictureSharePresenter paramPictureSharePresenter, String paramString,
            ShareActivityInfo paramShareItem) {
        presenter = paramPictureSharePresenter;
        picUrl = paramString;
        shareItem = paramShareItem;
    }

    @Override
    public final void onGranted() {
        ThreadManager.getWorkHandler().post(new StorageCheckRunnable(this));
    }

    @Override
    public final void onDenied() {
        // A denial only shows a message; no download is attempted.
        presenter.showError("未获取到存储访问权限");
    }
}
