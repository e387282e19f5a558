package com.iflytek.readassistant.business.webanalysis;

/**
 * 解析回调
 * 
 */
public interface ResolveCallback {

	/**
	 * 解析结果回调
	 * @param resolveResult 解析结果
	 */
	void onResult(ResolveResult resolveResult);
}
