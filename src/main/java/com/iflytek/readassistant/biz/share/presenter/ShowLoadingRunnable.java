package com.iflytek.readassistant.biz.share.presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;

/**
 * Posted to the UI thread so that showLoading and the Glide download run on the thread that owns the views.
 */
final class ShowLoadingRunnable implements Runnable {
    final StorageCheckRunnable parent;

    ShowLoadingRunnable(StorageCheckRunnable paramStorageCheckRunnable) {
        parent = paramStorageCheckRunnable;
    }

    @Override
    public final void run() {
        parent.callback.presenter.showLoading();
        // DiskCacheStrategy.SOURCE caches the downloaded original data rather than transformed
        // results.
        GlideRequestBuilder.with(Glide.with(parent.callback.presenter.context)).load(parent.callback.picUrl)
                .asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new PictureLoadTarget(parent));
    }
}
