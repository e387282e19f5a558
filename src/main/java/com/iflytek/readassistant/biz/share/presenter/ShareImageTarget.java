/*
 * Glide target for the cover image that ArticleShareCallback loads. Both outcomes hide loading,
 * overlay the bundled play icon with ArticleSharePresenter.mergeBitmap and share with
 * shareWithBitmap. They use the presenter, target and title held by the parent callback and the
 * link stored here. A failed load uses the error drawable as the base image.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.bitmap.BitmapUtils;

final class ShareImageTarget extends SimpleTarget<Bitmap> {
	final ArticleShareCallback parent;
	final String shareUrl;

	ShareImageTarget(ArticleShareCallback parent, String shareUrl) {
		this.parent = parent;
		this.shareUrl = shareUrl;
	}

	@Override
	public final void onResourceReady(Bitmap logo, GlideAnimation glideAnimation) {
		Logger.d("ArticleSharePresenter", "onResourceReady()");
		ArticleSharePresenter articlePresenter = parent.articlePresenter;
		ShareActivityInfo shareInfo = parent.shareInfo;
		String shareTitle = parent.shareTitle;
		articlePresenter.hideLoading();
		// 在文章图片上加上播放图片
		Bitmap sourceBitmap = BitmapFactory.decodeResource(articlePresenter.context.getResources(), R.drawable.ra_ic_share_play);
		// If either input is null the merge returns null, and the share still runs with no
		// thumbnail.
		Bitmap watermarkBitmap = ArticleSharePresenter.mergeBitmap(logo, sourceBitmap);
		// Only the play icon is recycled after the share call; the loaded image and the merged
		// bitmap are left as they are.
		ArticleSharePresenter.shareWithBitmap(articlePresenter, shareInfo, shareTitle, shareUrl, watermarkBitmap);
		//回收图片
		sourceBitmap.recycle();
	}

	@Override
	public final void onLoadFailed(Exception e, Drawable errorDrawable) {
		Logger.d("ArticleSharePresenter", "onLoadFailed() e = " + e);
		ArticleSharePresenter articlePresenter = parent.articlePresenter;
		ShareActivityInfo shareInfo = parent.shareInfo;
		String shareTitle = parent.shareTitle;
		articlePresenter.hideLoading();
		// 在占位图片上加上播放图片
		Bitmap sourceBitmap = BitmapFactory.decodeResource(articlePresenter.context.getResources(), R.drawable.ra_ic_share_play);
		// errorDrawable is the share logo set through .error() in ArticleShareCallback, converted
		// here into the base bitmap.
		Bitmap errorBitmap = BitmapUtils.drawableToBitmap(errorDrawable);
		Bitmap watermarkBitmap = ArticleSharePresenter.mergeBitmap(errorBitmap, sourceBitmap);
		ArticleSharePresenter.shareWithBitmap(articlePresenter, shareInfo, shareTitle, shareUrl, watermarkBitmap);
		//回收图片
		sourceBitmap.recycle();
	}
}
