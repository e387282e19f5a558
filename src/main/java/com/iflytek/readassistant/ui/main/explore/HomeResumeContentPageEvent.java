/*
 * Event parameter that exposes a content page number through getCurrentContentPage and prints it
 * in toString. Construction goes through a protected constructor that hands EventBaseParam two
 * nulls.
 */
package com.iflytek.readassistant.ui.main.explore;

import com.iflytek.readassistant.route.EventBaseParam;

public final class HomeResumeContentPageEvent extends EventBaseParam {
	public final int getCurrentContentPage() {
		return currentContentPage;
	}

	private int currentContentPage;

	public final String toString() {
		return "EventHomeResumeContentPage{"
				+ "mCurrentContentPage=" + currentContentPage
				+ '}';
	}

	protected HomeResumeContentPageEvent() {
		super(null, null);
	}
}
