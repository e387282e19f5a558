package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.os.Environment;


final class StorageCheckRunnable implements Runnable {
    final PictureStorageCallback callback;

    StorageCheckRunnable(PictureStorageCallback paramPictureStorageCallback) {
        callback = paramPictureStorageCallback;
    }

    @Override
    public final void run() {
        // Only mounted external storage proceeds; any other state ends with an error and no
        // download. The presenter context must be an Activity, because loading and the download
        // (Glide needs the main thread) are posted to its UI thread from this background runnable.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            ((Activity) callback.presenter.context)
                    .runOnUiThread(new ShowLoadingRunnable(this));
            return;
        }
        callback.presenter.showError("SD卡不可用");
    }
}
