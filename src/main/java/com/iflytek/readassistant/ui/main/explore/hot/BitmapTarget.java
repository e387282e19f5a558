/*
 * Glide target for the bitmap requested by SubscribeInfoView.bindData. It queues a
 * BitmapProcessTask on the main handler to scale that bitmap. Null or recycled bitmaps are
 * skipped, and owner gives the task the view whose context it needs.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.thread.ThreadManager;

final class BitmapTarget extends SimpleTarget {
    final SubscribeInfoView owner;

    BitmapTarget(SubscribeInfoView subscribeInfoView) {
        super();
        this.owner = subscribeInfoView;
    }

    @Override
    public final void onResourceReady(Object object, GlideAnimation glideAnimation) {
        Bitmap bitmap = (Bitmap) object;
        if (bitmap != null && !bitmap.isRecycled()) {
            ThreadManager.getMainHandler().post(new BitmapProcessTask(this, bitmap));
        }
    }
}
