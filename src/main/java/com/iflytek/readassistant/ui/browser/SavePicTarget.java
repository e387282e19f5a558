/*
 * Receives the image loaded by SavePicTask and writes it to the "thumb" directory under a name
 * built from the current time in milliseconds. A GifDrawable is saved as its raw bytes with a .gif
 * extension, and a GlideBitmapDrawable is saved as a bitmap with a .jpg extension. One second
 * later it posts PicSavedTask on the main handler with the path and file name.
 */
package com.iflytek.readassistant.ui.browser;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.ui.thumb.ImageSaver;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.file.FileUtils;

final class SavePicTarget extends SimpleTarget {
    final SavePicTask owner;
    SavePicTarget(SavePicTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Object p1, GlideAnimation p2) {
        GlideDrawable drawable = (GlideDrawable) p1;
        String path = FileUtils.getDirPath("thumb");
        String fileName = String.valueOf(System.currentTimeMillis());

        // Any other drawable type saves no file, but PicSavedTask is still posted with a name that
        // has no extension.
        if (drawable instanceof GifDrawable) {
            fileName += ".gif";

            byte[] data = ((GifDrawable) drawable).getData();
            ImageSaver.save(owner.utils.mContext, data, path, fileName);
        } else if (drawable instanceof GlideBitmapDrawable) {
            fileName += ".jpg";

            Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
            ImageSaver.save(owner.utils.mContext, bitmap, path, fileName);
        }

        // Runs on the main thread after 1000 ms.
        ThreadManager.getMainHandler().postDelayed(new PicSavedTask(this, path, fileName), 1000);
    }
}
