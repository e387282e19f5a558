/*
 * Shares an article. shareContent uploads the article through the model, and the link comes back
 * to ArticleShareCallback, which loads a cover image whose target calls mergeBitmap and
 * shareWithBitmap from this class. These static helpers take the presenter as an argument so the
 * package's callback classes can reach its article, source, model and context. The article, source
 * and share type come from ShareData in initialize or from setArticle, and shareContent does
 * nothing until an article is set. Login and phone binding are both required before sharing.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.text.ShareText;
import com.iflytek.readassistant.business.reporting.ReportHelper;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.config.ShareConfig;
import com.iflytek.readassistant.route.share.config.ShareMode;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.share.model.ShareMedia;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 分享文章操作处理类
 */
public class ArticleSharePresenter extends SharePresenter {
	protected ArticleInfo articleInfo;
	protected ArticleSource articleSource = ArticleSource.unknown;

	// 分享类型
	private int shareType = ShareMode.MODE_ONE;

	// 将播放图标叠加到缩放后的文章图片中央
	static Bitmap mergeBitmap(Bitmap logo, Bitmap sourceBitmap) {
		// Returns null when either input is null; otherwise the result has roughly sourceBitmap's
		// size, with sourceBitmap drawn over the stretched logo.
		Bitmap watermarkBitmap;
		if (logo == null || sourceBitmap == null) {
			Logger.d("ArticleSharePresenter", "mergeBitmap() | bitmap is null");
			watermarkBitmap = null;
		} else {
			// The logo is first copied onto a new bitmap of the same size and config.
			Bitmap bitmap = Bitmap.createBitmap(logo.getWidth(),
					logo.getHeight(), logo.getConfig());
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(logo, 0, 0, new Paint());
			Matrix matrix = new Matrix();
			// The scale factors stretch the copy to sourceBitmap's size. For example, a 300×200
			// copy and a 96×96 source give scale1 = 0.32 and scale2 = 0.48, which yields a 96×96
			// background.
			float scale1 = (float) sourceBitmap.getWidth() / bitmap.getWidth();
			float scale2 = (float) sourceBitmap.getHeight() / bitmap.getHeight();
			matrix.postScale(scale1, scale2);
			Bitmap backgroundBitmap1 = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			Canvas canvas2 = new Canvas(backgroundBitmap1);
			canvas2.drawBitmap(backgroundBitmap1, new Matrix(), null);
			// Because the background already has sourceBitmap's size, both centering offsets come
			// out as 0 up to rounding, e.g. (96 − 96) / 2 = 0, so the source covers the whole
			// result.
			canvas2.drawBitmap(sourceBitmap,
					(backgroundBitmap1.getWidth() - sourceBitmap.getWidth()) / 2,
					(backgroundBitmap1.getHeight() - sourceBitmap.getHeight()) / 2,
					null);
			watermarkBitmap = backgroundBitmap1;
		}
		return watermarkBitmap;
	}

	// 记录文章分享行为
	static void recordShareAction(ArticleSharePresenter articlePresenter) {
		// Without an article nothing is recorded. Otherwise event FT11002 is reported, and a
		// source domain is derived for the user-action upload: server sources use the subscription
		// name and fall back to the source URL when it is empty, url_parse uses the subscription
		// name only, and any other source sends null.
		if (articlePresenter.articleInfo != null) {
			ReportHelper.recordEvent("FT11002",
					articlePresenter.articleInfo, articlePresenter.articleSource);

			String sourceDomain = null;
			if (SourceTypeUtils.isServerSource(articlePresenter.articleSource)) {
				sourceDomain = articlePresenter.articleInfo.getSubscribeInfoName();
				// 如果没有订阅名，使用sourceUrl作为domain
				if (TextUtils.isEmpty(sourceDomain)) {
					sourceDomain = articlePresenter.articleInfo.getSourceUrl();
				}

			} else if (articlePresenter.articleSource == ArticleSource.url_parse) {
				sourceDomain = articlePresenter.articleInfo.getSubscribeInfoName();
			}
			//文章分享时上传行为
			UserActionManager.recordShareAction(
							articlePresenter.articleInfo.getArticleId(),
							SourceTypeUtils.toTypeCode(articlePresenter.articleSource),
							sourceDomain);
		}
	}

	static void shareWithBitmap(ArticleSharePresenter articlePresenter, ShareActivityInfo activityInfo,
			String shareTitle, String url, Bitmap watermarkBitmap) {
		String shareMsg;
		String desc = ShareText.listenInvite;
		// The message depends on the target. WB gets the recommendation line with title, link and
		// listen text. A system share rewrites the title as 【title】link sourceTag and sends that,
		// except for one specific activity name, which gets the read-invite text plus the link.
		// All other targets send the bare title. The description is always the listen-invite text,
		// and the thumbnail is the merged bitmap, which may be null.
		ShareMedia type = activityInfo.getShareMedia();
		// 分享到微博
		if (ShareMedia.WB == type) {
			String pre = "推荐一篇文章《" + shareTitle + "》";
			shareMsg = pre + url + " " + ShareText.listenMessage;
		} else if (articlePresenter.shareInfo != null && articlePresenter.shareInfo.isSystemShare()) {
			shareTitle = "【" + shareTitle + "】" + url + " " + ShareText.sourceTag;
			if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(activityInfo.getActivityName())) {
				shareMsg = ShareText.shareMessageRead + url;
			} else {
				shareMsg = shareTitle;
			}
		} else {
			shareMsg = shareTitle;
		}
		articlePresenter.model.shareWebPage(articlePresenter.context,
				activityInfo, shareMsg, url, desc, watermarkBitmap);
	}

	@Override
	public void initialize(Context context, ShareData shareData, ShareConfig shareInfo, ShareCallback callback) {
		super.initialize(context, shareData, shareInfo, callback);
		// A null shareData keeps the defaults: no article, an unknown source and
		// ShareMode.MODE_ONE.
		if (shareData != null) {
			articleInfo = shareData.getArticleInfo();
			articleSource = shareData.getDocumentSource();
			shareType = shareData.getShareType();
		}
		setTitle("分享文章给好友");
		hideLoading();
	}

	@Override
	public final void shareContent(ShareActivityInfo shareActivityInfo) {
		// With no article nothing is uploaded and the result callback is not notified.
		if (null == articleInfo) {
			Logger.d("ArticleSharePresenter","handleItemClickAfter() | articleInfo is null");
			return;
		}
		// Loading stays visible until ArticleShareCallback.onError or ShareImageTarget hides it.
		view.showLoading();
		model.uploadShareArticle(articleInfo, articleSource, shareType,
				shareActivityInfo.getShareMedia(),
				new ArticleShareCallback(this, articleInfo.getTitle(), shareActivityInfo));
	}

	@Override
	protected boolean requiresLogin() {
		return true;
	}

	@Override
	protected boolean requiresBind() {
		return true;
	}

	@Override
	protected String getLogTag() {
		return "ArticleSharePresenter";
	}

	/**
	 * 设置需要分享的文章
	 *
	 * @param articleInfo
	 * @param documentSource
	 */
	public final void setArticle(ArticleInfo articleInfo, ArticleSource documentSource) {
		// DocumentSharePresenter calls this once its content is ready; shareType keeps the value
		// set in initialize.
		this.articleInfo = articleInfo;
		this.articleSource = documentSource;
	}

}
