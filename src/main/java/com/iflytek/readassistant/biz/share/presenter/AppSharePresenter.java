/*
 * Shares the app itself rather than an article. Initialization sets the dialog title, and a picked
 * target then gets a web-page share with the fixed home link, a message chosen by platform and the
 * bundled share logo. Neither login nor phone binding is required, so
 * SharePresenter.handleItemClick goes straight from the network check to the install check and
 * shareContent.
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
 * 分享应用
 */
public final class AppSharePresenter extends SharePresenter {
	@Override
	public final void initialize(Context context, ShareData shareData,
								 ShareConfig shareInfo, ShareCallback callback) {
		super.initialize(context, shareData, shareInfo, callback);
		setTitle(ShareText.shareToFriend);
	}

	@Override
	public final void shareContent(ShareActivityInfo shareActivityInfo) {
		if (shareActivityInfo != null) {
			// The message depends on the target. WB gets the read-invite text plus the home link.
			// A system share wraps the default message in 【】 and appends the link and source tag,
			// except for one specific activity name, which gets the same text as WB. Every other
			// target keeps the default message.
			String message = ShareText.anyArticleMessage;
			ShareMedia platform = shareActivityInfo.getShareMedia();
			if (ShareMedia.WB == platform) {
				message = ShareText.shareMessageRead + "http://www.app-home.example";
			} else if (shareInfo != null && shareInfo.isSystemShare()) {
				message = "【" + message + "】http://www.app-home.example " + ShareText.sourceTag;
				if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(shareActivityInfo.getActivityName())) {
					message = ShareText.shareMessageRead + "http://www.app-home.example";
				}
			}

			// The logo is decoded on each share and recycled as soon as shareWebPage returns;
			// nothing in this class uses it afterwards.
			Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ra_ic_app_logo_for_share);

			String shareDesc = " ";
			model.shareWebPage(context, shareActivityInfo, message,
					"http://www.app-home.example", shareDesc, logoBitmap);
			logoBitmap.recycle();
		}
		// This runs even when shareActivityInfo is null, so on every call a registered callback
		// receives null and the dialog is dismissed.
		notifyShareFailed(null);
	}

	@Override
	protected final boolean requiresLogin() {
		return false;
	}

	@Override
	protected final boolean requiresBind() {
		return false;
	}

	@Override
	protected final String getLogTag() {
		return "AppSharePresenter";
	}
}
