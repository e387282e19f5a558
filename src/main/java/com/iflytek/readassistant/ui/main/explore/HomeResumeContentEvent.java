/*
 * Event parameter that holds a content page number and prints it in toString. Its protected
 * constructor passes two nulls to EventBaseParam.
 */
package com.iflytek.readassistant.ui.main.explore;

import com.iflytek.readassistant.route.EventBaseParam;

public final class HomeResumeContentEvent extends EventBaseParam {
	private int currentContentPage;

	public final String toString() {
		return "EventHomeResumeContentPage{"
				+ "mCurrentContentPage=" + currentContentPage
				+ '}';
	}

	protected HomeResumeContentEvent() {
		super(null, null);
	}
}
