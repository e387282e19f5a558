package com.iflytek.readassistant.ui.main.explore.hot;

import android.graphics.Bitmap;

/** Puts the scaled background bitmap into the subscribe view (main thread). */
final class BackgroundUpdateTask implements Runnable {
    final BitmapProcessTask task;
    final Bitmap bitmap;

    BackgroundUpdateTask(BitmapProcessTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.target.owner.backgroundImage.setImageBitmap(bitmap);
    }
}
