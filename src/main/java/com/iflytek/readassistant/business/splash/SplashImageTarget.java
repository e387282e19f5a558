/*
 * Glide target for the splash image. On success it reports completion to ImageLoadHelper and
 * stores the task's SplashInfo as JSON under the splash cache key. On failure it only logs and
 * keeps SimpleTarget's default handling, so the old cache stays.
 */
package com.iflytek.readassistant.business.splash;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.readassistant.base.utils.ImageLoadHelper;

final class SplashImageTarget extends SimpleTarget<Object> {
	
	final SplashImageLoadTask task;
	
	SplashImageTarget(SplashImageLoadTask loadTask) {
		this.task = loadTask;
	}

	@Override
	public final void onResourceReady(Object obj,
			GlideAnimation<? super Object> builder) {
		ImageLoadHelper.onLoadFinished();
		try {
			// If serializing throws, the exception is logged and the previous cached splash stays
			// in place.
			SettingsManager.getSettings("FLYSETTING").putString(
					"com.iflytek.readassistant.bookreader.KEY_SPLASH_CACHE", task.splashInfo.toJson().toString());
		} catch (Exception e) {
			Logger.e(SplashCacheManager.LOG_TAG, "onResult()", e);
		}
	}

	@Override
	public final void onLoadFailed(Exception e, Drawable errorDrawable) {
		Logger.d(SplashCacheManager.LOG_TAG, "onLoadFailed() e = " + e);
		super.onLoadFailed(e, errorDrawable);
	}
	
}
