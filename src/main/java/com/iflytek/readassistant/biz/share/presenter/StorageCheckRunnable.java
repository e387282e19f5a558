package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;

final class StorageCheckRunnable implements Runnable {
    final PictureStorageCallback callback;

    StorageCheckRunnable(PictureStorageCallback paramPictureStorageCallback) {
        callback = paramPictureStorageCallback;
    }

    @Override
    public final void run() {
        // Only mounted external storage proceeds; any other state ends with an error and no
        // download. The presenter context must be an Activity, because loading is posted to its UI
        // thread from this background runnable.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            ((Activity) callback.presenter.context)
                    .runOnUiThread(new ShowLoadingRunnable(this));
            // DiskCacheStrategy.SOURCE caches the downloaded original data rather than transformed
            // results.
            GlideRequestBuilder.with(Glide.with(callback.presenter.context)).load(callback.picUrl).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new PictureLoadTarget(this));
            return;
        }
        callback.presenter.showError("SD卡不可用");
    }
}
