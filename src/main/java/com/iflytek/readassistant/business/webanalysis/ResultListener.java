/*
 * Internal callback for the helper's per-URL analysis result or error.
 */
package com.iflytek.readassistant.business.webanalysis;

/**
 * 网页解析监听
 */
interface ResultListener {
	void onResult(String sourceUrl, WebAnalysisInfo webInfo);

	void onError(String sourceUrl, String errorCode);
}
