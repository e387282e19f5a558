/*
 * Passes the helper's ResultListener calls on to the wrapper. It holds the wrapper weakly, so a
 * pending analysis does not keep it alive; once the wrapper has been collected, results are
 * dropped.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;

/**
 * helper回调监听
 */
final class WrapperResultListener implements ResultListener {
	private WeakReference<WebAnalysisWrapper> wrapperRef;

	WrapperResultListener(WebAnalysisWrapper wrapper) {
		this.wrapperRef = new WeakReference<WebAnalysisWrapper>(wrapper);
	}

	@Override
	public final void onResult(String sourceUrl, WebAnalysisInfo webInfo) {
		Logger.debug("WebAnalysisWrapper", "onResult url = " + sourceUrl);

		WebAnalysisWrapper wrapper = this.wrapperRef.get();
		if (wrapper != null) {
			// A null info on the result path is reported as error 800002.
			if (webInfo != null) {
				Logger.debug("WebAnalysisWrapper", "onResult web info = " + webInfo);
				// 成功的情况
				wrapper.sendResult(webInfo);
			} else {
				// 解析失败的情况
				wrapper.sendError(sourceUrl, "800002");
			}
		}

	}

	@Override
	public final void onError(String sourceUrl, String errorCode) {
		Logger.debug("WebAnalysisWrapper", "onError url = " + sourceUrl + " error = "
				+ errorCode);

		WebAnalysisWrapper wrapper = this.wrapperRef.get();
		if (wrapper != null) {
			// The code is passed on unchanged; sendError drops empty codes.
			wrapper.sendError(sourceUrl, errorCode);
		}

	}

}
