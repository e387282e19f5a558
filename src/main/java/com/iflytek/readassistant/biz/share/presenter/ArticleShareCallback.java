/*
 * Receives the server's reply to the upload that ArticleSharePresenter.shareContent starts. On
 * success it closes the dialog through the presenter, requests fresh user index data and records
 * the share. It then loads the image named by ArticleViewUtils.getFirstTagName into a
 * ShareImageTarget, which builds the thumbnail and performs the actual share using the title and
 * target kept here. A null reply or an empty link is routed into onError, which hides loading and
 * chooses a toast, an alert dialog or the view's error by error code.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.share.data.ShareItemInfo;
import com.iflytek.readassistant.business.userindex.service.UserIndexDataManager;
import com.iflytek.readassistant.ui.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class ArticleShareCallback implements ResultCallback {
	final ArticleSharePresenter articlePresenter;
	String shareTitle;
	ShareActivityInfo shareInfo;

	public ArticleShareCallback(ArticleSharePresenter articlePresenter, String shareTitle, ShareActivityInfo shareInfo) {
		this.articlePresenter = articlePresenter;
		this.shareTitle = shareTitle;
		this.shareInfo = shareInfo;
	}

	// 分享文章接口获取到分享url之后，加载文章图片再分享
	@Override
	public final void onResult(Object result, long requestId) {
		// The result must be a ShareItemInfo or null; any other type throws ClassCastException at
		// this cast.
		ShareItemInfo shareItemInfo = (ShareItemInfo) result;
		if (shareItemInfo == null) {
			Logger.d("ArticleSharePresenter", "onResult()| result is null");
			// Code 801706 matches neither special branch in onError, so this path ends in the
			// generic failure message through showError.
			onError("801706", "", -1L);
			return;
		}
		String shareSubTitle = shareItemInfo.getText();
		final String url = shareItemInfo.getLink();
		if (StringUtils.isEmpty((CharSequence) url)) {
			Logger.d("ArticleSharePresenter", "onResult()| shareUrl is null");
			// 转换为文章分享失败标识
			onError("801706", "", -1L);
		} else {
			// The callback gets the subtitle and the dialog closes before the image load even
			// starts; the share itself happens later, from ShareImageTarget.
			articlePresenter.notifyShareFailed(shareSubTitle);

			// 发送刷新用户信息请求
			UserIndexDataManager.getInstance().sendUserIndexDataRequest();

			// 记录分享行为
			ArticleSharePresenter.recordShareAction(articlePresenter);

			String url1 = ArticleViewUtils.getFirstTagName(articlePresenter.articleInfo);
			// The application context keeps the load independent of the activity. The share logo
			// serves as both placeholder and error image, so a failed load reaches
			// ShareImageTarget.onLoadFailed with that logo as errorDrawable.
			GlideRequestBuilder.with(Glide.with(articlePresenter.context.getApplicationContext())).load(url1).asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(R.drawable.ra_ic_app_logo_for_share)
					.error(R.drawable.ra_ic_app_logo_for_share)
					.into(new ShareImageTarget(this, url));
		}
	}

	@Override
	public final void onError(String errorCode, String errorDescription, long requestId) {
		Logger.d("ArticleSharePresenter", "onError()| errorCode= " + errorCode
				+ ", errorDetail = " + errorDescription + ", requestId= "
				+ requestId);
		articlePresenter.hideLoading();
		// 当回调错误码为200010时，提示错误信息
		if ("200010".equals(errorCode)) {
			// For code 200010 the server's description is shown as a toast, falling back to a
			// generic failure text when it is empty.
			String message = TextUtils.isEmpty(errorDescription) ? "分享失败" : errorDescription;
			ToastUtils.show(articlePresenter.context, message);
		} else if ("200002".equals(errorCode)) {
			// This cast requires the presenter's context to be an Activity.
			new AlertDialogBuilder().setMessage(errorDescription).setPositiveButton("知道了").build()
					.show((Activity) articlePresenter.context);
		} else {
			articlePresenter.showError("分享失败");
		}
	}
}
