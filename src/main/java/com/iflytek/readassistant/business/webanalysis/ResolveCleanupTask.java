/*
 * Runs on the WebView's thread after release: it navigates to a blank page, destroys the WebView
 * and clears the resolver's reference, so later cleanup tasks skip it.
 */
package com.iflytek.readassistant.business.webanalysis;

final class ResolveCleanupTask implements Runnable {

	final ClientUrlResolver resolver;

	ResolveCleanupTask(ClientUrlResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void run() {
		if (resolver.webView != null) {
			resolver.webView.loadUrl("about:blank");
			resolver.webView.destroy();
			resolver.webView = null;
		}
	}

}
