/*
 * Holds the context of one client-side resolution: the response handler, the resolver, the script,
 * the partial result and the start time. When the resolver reports, it posts a ResolveResultTask
 * with the result to the main-thread handler, so the result is handled there.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.ys.core.thread.ThreadManager;

/**
 * URL解析信息回调
 */
final class ClientResolveCallback implements ResolveCallback {
	final ResponseHandler helper;
	final ClientUrlResolver urlResolver;
	final WebAnalysisInfo webAnalysisInfo;
	final Script script;
	final long startTime;

	ClientResolveCallback(ResponseHandler paramWebAnalysisHelper,
			ClientUrlResolver paramClientUrlResolver, long paramLong,
			Script paramScript, WebAnalysisInfo paramWebAnalysis) {
		this.helper = paramWebAnalysisHelper;
		this.urlResolver = paramClientUrlResolver;
		this.startTime = paramLong;
		this.script = paramScript;
		this.webAnalysisInfo = paramWebAnalysis;
	}

	/**
	 * 解析结果回调，将解析结果投递到Handler中处理
	 */
	@Override
	public final void onResult(ResolveResult resolveInfo) {
		ThreadManager.getMainHandler().post(
				new ResolveResultTask(this, resolveInfo));
	}
}
