/*
 * Load task for a notice's large icon, holding the icon URL through ImageLoadTask and a finished
 * flag.
 */
package com.iflytek.readassistant.business.push.custom.task;

import android.graphics.Bitmap;

import com.iflytek.readassistant.business.push.custom.handler.PayloadBase;

public final class BitmapLoadTask extends ImageLoadTask<String,Bitmap> {

    private boolean finished;

    public BitmapLoadTask(PayloadBase notice, String url) {
        super(notice,url);
    }

    /**
     * description: 标记加载结束
     */
    public final void markFinished(){
        finished = true;
    }
}
