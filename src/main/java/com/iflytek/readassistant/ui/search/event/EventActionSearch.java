/*
 * Carries one search request, the search type plus the keyword string, as an event-bus parameter.
 * SearchPresenter posts it on the SEARCH bus, and receivers read it back only through the two
 * getters.
 */
package com.iflytek.readassistant.ui.search.event;

import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 搜索事件封装类
 */
public final class EventActionSearch extends EventBaseParam {
	// 搜索类型
	private SearchType mSearchType;
	// 搜索关键字
	private String mKeyWords;

	public EventActionSearch(SearchType searchType, String keyWords) {
		// The base code and tip are set to empty strings, so only the type and the keyword carry
		// data.
		super("", "");
		this.mSearchType = searchType;
		this.mKeyWords = keyWords;
	}

	public SearchType getSearchType() {
		return mSearchType;
	}

	public String getKeyWords() {
		return mKeyWords;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("EventActionSearch{");
		sb.append("mSearchType=").append(mSearchType);
		sb.append(", mKeyWords='").append(mKeyWords).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
