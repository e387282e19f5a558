/*
 * Injects the resolver's script once a page finishes loading, by loading a javascript: URL built
 * from the script code; start and commit-visible events are only logged.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;

final class ResolvePageListener implements WebPageListener {

	final ClientUrlResolver resolver;

	ResolvePageListener(ClientUrlResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onPageStarted(WebViewEx webView, String url) {
		Logger.debug("ClientUrlResolver", "onPageStarted() url = " + url);
	}

	@Override
	public void onPageFinished(WebViewEx webView, String url) {
		Logger.debug("ClientUrlResolver", "onPageFinished() url = " + url);
		// After a timeout nothing is injected. onPageFinished can fire more than once, for example
		// across redirects, and each time injects the script again; the JS handler drops any
		// result after the first.
		if (resolver.timeout) {
			Logger.debug("ClientUrlResolver", "onPageFinished() timeout, retun");
			return;
		}
		Logger.debug("ClientUrlResolver", "onPageFinished() inject js");
		webView.loadUrl("javascript:" + resolver.script.getCode());
	}

	@Override
	public void onPageCommitVisible(String url) {
		Logger.debug("ClientUrlResolver","onPageCommitVisible() url = " + url);
	}
}
