/*
 * Public entry point for page analysis. It rejects an empty URL with 300006, stores the caller's
 * callback and passes the URL to its WebAnalysisHelper with a WrapperResultListener, through which
 * results come back to sendResult or sendError.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 网页解析接口，向上层提供调用接口
 */
public final class WebAnalysisWrapper {
	/**
	 * 监听
	 */
	WebAnalysisCallback listener;

	private WebAnalysisHelper helper = new WebAnalysisHelper();

	/**
	 * 回调解析结果
	 */
	void sendResult(WebAnalysisInfo webInfo) {
		if (webInfo != null && this.listener != null) {
			this.listener.onWebAnalysisResult(webInfo);
			Logger.debug("WebAnalysisWrapper", "sendResult() sourceUrl = "
					+ (webInfo.getArticleInfo() != null ? webInfo.getArticleInfo().getContentUrl() : null));
		}
	}

	/**
	 * 回调解析错误，错误码为空时不回调
	 */
	void sendError(String sourceUrl, String errorCode) {
		if (!TextUtils.isEmpty(errorCode) && this.listener != null) {
			this.listener.onError(sourceUrl, errorCode);
		}
	}

	public final void requestWebAnalysis(String sourceUrl,
			WebAnalysisCallback cb) {
		Logger.debug("WebAnalysisWrapper", "getWebAnalysisResult url = " + sourceUrl);

		if (TextUtils.isEmpty(sourceUrl)) {
			Logger.debug("WebAnalysisWrapper", "getWebAnalysisResult param not legal");
			// This error goes straight to the given callback, and any earlier listener stays in
			// place.
			cb.onError(sourceUrl, "300006");
			return;
		}

		// Only one listener is kept, so results of an earlier pending request also reach the
		// newest callback.
		this.listener = cb;

		if (this.helper != null) {
			this.helper.requestWebAnalysis(sourceUrl, new WrapperResultListener(
					this));
		}
	}
}
