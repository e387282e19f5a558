/*
 * Reports a page load error to the resolver's callback as status 2, unless a timeout or a result
 * came first.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebErrorHandler;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 页面加载错误监听器
 * 
 */
final class ResolveErrorListener implements WebErrorHandler {

	final ClientUrlResolver resolver;

	ResolveErrorListener(ClientUrlResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onReceivedError(WebViewEx webView, int errorCode,
			String description, String failingUrl) {
		Logger.debug("ClientUrlResolver", "onReceivedError() errorCode = " + errorCode
				+ ", description = " + description + ", failingUrl = " + failingUrl);
		// After a timeout or a delivered result the callback already received an outcome, so nothing is sent again.
		if (resolver.timeout || resolver.resultHandled) {
			Logger.debug("ClientUrlResolver", "onReceivedError() timeout, return");
			return;
		}

		// Marking the result handled before the callback runs makes the timeout task and the JS
		// handler skip their own outcomes afterwards.
		resolver.resultHandled = true;
		if (resolver.callback != null) {
			ResolveResult resolveResult = new ResolveResult();
			resolveResult.setStatus(2);
			resolver.callback.onResult(resolveResult);
		}
	}

}
