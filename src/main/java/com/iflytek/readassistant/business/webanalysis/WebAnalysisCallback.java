/*
 * Public callback that receives a finished page analysis, or an error code for a URL.
 */
package com.iflytek.readassistant.business.webanalysis;

/**
 * 网页解析结果回调，提供给上层
 */
public interface WebAnalysisCallback {
	public void onWebAnalysisResult(WebAnalysisInfo webAnalysisInfo);

	/**
	 * 网页解析错误
	 */
	public void onError(String url, String errorCode);
}
