package com.iflytek.readassistant.business.search;

/** Searches the server; results arrive as SearchResultEvent on the SEARCH bus. */
public interface ContentSearcher {
    void search(String keyWords, SearchType type);

    /** The next page, from offset results on. */
    void searchMore(String keyWords, SearchType type, int offset);

    /** Drops the results of searches still running. */
    void reset();
}
