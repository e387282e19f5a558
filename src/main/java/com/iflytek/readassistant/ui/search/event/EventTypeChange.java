/*
 * Event-bus parameter announcing a new search type along with the keyword stored at that moment.
 * SearchPresenter posts it, and the keyword is null if no search has run yet.
 */
package com.iflytek.readassistant.ui.search.event;

import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.route.EventBaseParam;

public final class EventTypeChange extends EventBaseParam {
	//当前类型
	private SearchType mCurrentType;
	//搜索关键字
	private String mKeywords;

	public EventTypeChange(SearchType currentType, String keywords) {
		// Empty code and tip, as with the search request event; only the two fields below carry
		// data.
		super("", "");
		this.mCurrentType = currentType;
		this.mKeywords = keywords;
	}

	public SearchType getCurrentType() {
		return mCurrentType;
	}

	public String getKeywords() {
		return mKeywords;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("EventTypeChange{");
		sb.append("mCurrentType=").append(mCurrentType);
		sb.append("mKeywords=").append(mKeywords);
		sb.append('}');
		return sb.toString();
	}
}
