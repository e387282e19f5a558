/*
 * Receives the outcome of a web analysis started for one piece of copied content. A result for
 * that same URL is cached in the presenter. If the user has already asked to read, the article is
 * saved and the dialog closed here, since read() skipped saving while analysis ran. Errors clear
 * the analyzing flag and, for a requested read, post an unsupported-page message.
 */
package com.iflytek.readassistant.ui.copy;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.ui.copy.sourcehint.SourceHintHelper;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 解析回调
 *
 */
final class WebAnalysisCallback implements
		com.iflytek.readassistant.business.webanalysis.WebAnalysisCallback {

	private static final String TAG = "CopyReadDialogPresenter";

	private String content;
	final CopyReadDialogPresenter presenter;

	WebAnalysisCallback(CopyReadDialogPresenter presenter,
			String content) {
		this.presenter = presenter;
		this.content = content;
	}

	@Override
	public final void onWebAnalysisResult(WebAnalysisInfo webInfo) {
		if (webInfo == null) {
			return;
		}
		ArticleInfo articleInfo = webInfo.getArticleInfo();
		// A result without article info is handled as an error with code "-1", which also clears
		// the analyzing flag.
		if (articleInfo == null) {
			String url = webInfo.getUrl();
			String errcode = "-1";
			onError(url, errcode);
			return;
		}
		Logger.debug(TAG, "onResult");
		// 更新解析状态
		presenter.setAnalyzing(false);
		Logger.debug(TAG, "parse web info " + webInfo.toString());
		if (!TextUtils.isEmpty(content)
				&& content.equals(webInfo.getUrl())) {
			// 缓存解析结果
			presenter.setAnalysisResult(webInfo);
			// listAdded set by read() during analysis marks a manual add, so autoPlay is its
			// negation: when listAdded is true, the article is saved without playing.
			boolean autoPlay = presenter.isListAdded() ? false : true;
			if (presenter.isReadRequested()) {
				
				boolean isParseSource = !StringUtils.isEmpty(articleInfo.getContentUrl());
				MetaData metaData;
				if (isParseSource) {
					metaData = MetaDataUtils.generateMetaData(articleInfo, TtsSource.URL_PARSE);
				} else {
					metaData = MetaDataUtils.createMetaData(articleInfo.getTitle(),
							articleInfo.getContent(), 0.0);
				}
				
				// Always background play here, whereas read() can choose foreground play.
				DocumentHandler.getInstance().saveArticleDocument(metaData, PlayMode.playBackground,
						isParseSource ? ArticleSource.url_parse : ArticleSource.copy_read,
						autoPlay, autoPlay ? false : true, false,
						new AddToListCallback(presenter, autoPlay));
				presenter.postMessage(2, null);
				if (!SourceHintHelper.getInstance().isHintShown()) {
					// 显示导向提示界面
					presenter.startSourceHintActivity(webInfo);
				}
			}
		}
	}

	@Override
	public final void onError(String url, String errorCode) {
		// 标记解析结束
		presenter.setAnalyzing(false);
		// Same URL test as for results; an error for other content changes nothing but the
		// analyzing flag.
		if (!TextUtils.isEmpty(content)
				&& content.equals(url)) {
			Logger.debug(TAG, "onError errorCode = " + errorCode);
			if (presenter.isReadRequested()) {
				presenter.postMessage(1, "\u6682\u4e0d\u652f\u6301\u8be5\u7f51\u9875\u7684\u6717\u8bfb");
			}
		}
	}

}
