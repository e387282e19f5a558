/*
 * Loads the picture at url with Glide, using the JS interface's context and caching the source
 * data on disk. The load outcome goes to SavePicListener and the loaded image goes to
 * SavePicTarget, which saves it.
 */
package com.iflytek.readassistant.ui.browser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;

final class SavePicTask implements Runnable {
    final CommonUtilsJsInterface utils;
    final String url;

    SavePicTask(CommonUtilsJsInterface utils, String url) {
        this.utils = utils;
        this.url = url;
    }

    @Override
    public final void run() {
        GlideRequestBuilder.with(Glide.with(utils.mContext)).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new SavePicListener(this)).into(new SavePicTarget(this));
    }
}
