/*
 * Shares content supplied by the caller. Title, link and description are copied from ShareData in
 * initialize and sent as a web page with the bundled logo once a target is picked. Login and phone
 * binding are required first.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.text.ShareText;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.config.ShareConfig;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.share.model.ShareMedia;

/**
 * 自定义内容分享
 */
public final class CustomSharePresenter extends SharePresenter {

	private String title;
	private String linkUrl;
	private String extra;

	@Override
	public final void initialize(Context context, ShareData shareData,
								 ShareConfig shareInfo, ShareCallback callback) {
		super.initialize(context, shareData, shareInfo, callback);
		if (shareData != null) {
			title = shareData.getTitle();
			linkUrl = shareData.getUrl();
			extra = shareData.getDescription();
		}
		setTitle("分享文章给好友");
	}

	@Override
	public final void shareContent(ShareActivityInfo shareActivityInfo) {
		// If initialize received null shareData these fields stay null, and for WB the
		// concatenation then produces the text "null" instead of throwing.
		String message = title;
		String shareUrl = linkUrl;
		// 描述
		String shareDesc = extra;

		ShareMedia platform = shareActivityInfo.getShareMedia();
		// 分享到微博时拼接链接
		if (ShareMedia.WB == platform) {
			// For WB the link and the listen text are appended, e.g. "Title" becomes "Title <link>
			// <listen text>"; other targets get the bare title.
			message += " " + shareUrl + " " + ShareText.listenMessage;
		}
		Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ra_ic_app_logo_for_share);
		model.shareWebPage(context,
				shareActivityInfo,
				message, shareUrl,
				shareDesc, logoBitmap);
		// The logo is recycled right after shareWebPage returns; then any callback receives null
		// and the dialog closes.
		logoBitmap.recycle();
		notifyShareFailed(null);
	}

	@Override
	protected final boolean requiresLogin() {
		return true;
	}

	@Override
	protected final boolean requiresBind() {
		return true;
	}

	@Override
	protected final String getLogTag() {
		return "CustomSharePresenter";
	}
}
