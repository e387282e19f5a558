/*
 * Stores each page title the WebView reports on the resolver. The JS handler uses the latest one
 * as a fallback title, and as content when the script returns neither.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.ys.common.browser.listener.TitleListener;
import com.iflytek.ys.core.util.log.Logger;

final class ResolveTitleListener implements TitleListener {

	final ClientUrlResolver resolver;

	ResolveTitleListener(ClientUrlResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onReceivedTitle(String title) {
		Logger.debug("ClientUrlResolver", "onReceivedTitle() title = " + title);
		resolver.title = title;
	}

}
