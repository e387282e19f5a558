/*
 * Glide target for the picture download. It hands the bitmap and the share item kept in the
 * permission callback to the picture presenter, and on failure it hides loading and shows a
 * download-failed message.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.util.log.Logger;

final class PictureLoadTarget extends SimpleTarget<Bitmap> {
    final StorageCheckRunnable parent;

    PictureLoadTarget(StorageCheckRunnable paramStorageCheckRunnable) {
        parent = paramStorageCheckRunnable;
    }

    @Override
    public final void onResourceReady(Bitmap paramBitmap, GlideAnimation<? super Bitmap> paramGlideAnimation) {
        // Reaches the presenter and the share item through the storage runnable's callback chain.
        parent.callback.presenter.sharePicture(parent.callback.shareItem, paramBitmap);
    }

    @Override
    public final void onLoadFailed(Exception paramException, Drawable paramDrawable) {
        Logger.debug("PictureSharePresenter", "onLoadFailed() e = " + paramException);
        parent.callback.presenter.hideLoading();
        parent.callback.presenter.showError("图片下载失败");
        super.onLoadFailed(paramException, paramDrawable);
    }
}
