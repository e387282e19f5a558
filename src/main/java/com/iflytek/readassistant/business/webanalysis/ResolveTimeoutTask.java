/*
 * Posted by resolve on the main handler to run after 15 seconds. If no outcome has been handled
 * yet, it sets the timeout flag, which stops the page listener and the JS handler, and reports
 * status 2 to the callback it captured.
 */
package com.iflytek.readassistant.business.webanalysis;

final class ResolveTimeoutTask implements Runnable {

	final ClientUrlResolver resolver;

	final ResolveCallback callback;

	ResolveTimeoutTask(ClientUrlResolver resolver, ResolveCallback callback) {
		this.resolver = resolver;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (resolver.resultHandled) {
			// 已有结果处理，不再触发超时
			return;
		}

		resolver.timeout = true;
		if (callback != null) {
			ResolveResult resolveResult = new ResolveResult();
			resolveResult.setStatus(2);
			callback.onResult(resolveResult);
		}
	}

}
