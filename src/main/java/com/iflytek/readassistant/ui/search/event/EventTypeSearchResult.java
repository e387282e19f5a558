/*
 * Copies a business-layer SearchResultEvent into a route-layer event parameter that the search
 * lists receive. The constructor passes code and tip to the base class and copies type, keyword,
 * card list, has-more and first-search flags field by field, after which the object is only read.
 */
package com.iflytek.readassistant.ui.search.event;

import com.iflytek.readassistant.business.search.SearchResultEvent;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.route.EventBaseParam;

import java.util.List;

/**
 * 搜索结果事件
 */
public final class EventTypeSearchResult extends EventBaseParam {

	/** 搜索关键字 */
	private String mSearchKey;
	/** 搜索的类型,订阅,文章? */
	private SearchType mSearchType;
	/** 搜索结果内容列表 */
	private List<CardsInfo> mSearchInfoList;
	/** 是否还有下一页 */
	private boolean mHasMore = true;
	/** 是否是第一次搜索的结果 */
	private boolean isFirstSearch = true;

	public boolean isFirstSearch() {
		return isFirstSearch;
	}

	public boolean hasMore() {
		return mHasMore;
	}

	public List<CardsInfo> getSearchInfoList() {
		return mSearchInfoList;
	}

	public String getSearchKey() {
		return mSearchKey;
	}

	public SearchType getSearchType() {
		return mSearchType;
	}

	public EventTypeSearchResult(SearchResultEvent event) {
		// Sending the event's code and tip up lets receivers read the result status through the
		// base class.
		super(event.getCode(), event.getTip());
		this.mSearchType = event.getSearchType();
		this.mSearchKey = event.getSearchKey();
		this.mSearchInfoList = event.getSearchInfoList();
		// The true defaults on the two flag fields are overwritten here, so they never reach a
		// receiver through this constructor.
		this.mHasMore = event.hasMore();
		this.isFirstSearch = event.isFirstSearch();
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("EventTypeSearchResult{");
		sb.append("mSearchKey='").append(mSearchKey).append('\'');
		sb.append(", mSearchType=").append(mSearchType);
		sb.append(", mSearchInfoList=").append(mSearchInfoList);
		sb.append(", mHasMore=").append(mHasMore);
		sb.append(", isFirstSearch=").append(isFirstSearch);
		// The base class's own toString follows the closing brace, so the status part is printed
		// after the field dump.
		sb.append('}').append(super.toString());
		return sb.toString();
	}
}
