/*
 * Carries one search answer. The base holds the code and tip; this class adds the search type,
 * keywords, result cards, whether more pages remain and whether it is the page from offset 0.
 * DefaultContentSearcher fills it, with a null list and hasMore true when the search failed.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.route.EventBaseParam;

import java.util.List;

/** One page of search results (code "000000"), or the error code of a failed search. */
public class SearchResultEvent extends EventBaseParam {
    private final SearchType searchType;
    private final String searchKey;
    private final List<CardsInfo> searchInfoList;
    private final boolean hasMore;
    /**
     * True for the page sent at offset 0. False for later pages from searchMore.
     */
    private final boolean firstSearch;

    public SearchResultEvent(String code, String tip, SearchType searchType, String searchKey,
            List<CardsInfo> searchInfoList, boolean hasMore, boolean firstSearch) {
        super(code, tip);
        this.searchType = searchType;
        this.searchKey = searchKey;
        this.searchInfoList = searchInfoList;
        this.hasMore = hasMore;
        this.firstSearch = firstSearch;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public List<CardsInfo> getSearchInfoList() {
        return searchInfoList;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isFirstSearch() {
        return firstSearch;
    }
}
