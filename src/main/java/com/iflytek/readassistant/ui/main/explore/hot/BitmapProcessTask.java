/*
 * Scales a loaded bitmap to ScreenUtils.getScreenSize() in both dimensions, then posts a
 * BackgroundUpdateTask holding the result to the UI thread. The owner view's context must be an
 * Activity, or the cast throws ClassCastException.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.app.Activity;
import android.graphics.Bitmap;

import com.iflytek.ys.core.util.bitmap.BitmapUtils;
import com.iflytek.ys.core.util.system.ScreenUtils;

final class BitmapProcessTask implements Runnable {
    final BitmapTarget target;
    final Bitmap bitmap;

    BitmapProcessTask(BitmapTarget bitmapTarget, Bitmap bitmap) {
        this.target = bitmapTarget;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, ScreenUtils.getScreenSize(),
                ScreenUtils.getScreenSize());

        ((Activity) this.target.owner.getContext()).runOnUiThread(new BackgroundUpdateTask(this, scaledBitmap));
    }
}
