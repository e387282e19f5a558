package com.iflytek.readassistant.ui.search.view;

/** A page of search results as SearchListPresenter drives it. */
public interface SearchResultView {
    /** Shows msg in place of the list; isShowRetry offers a retry. */
    void showMessage(String msg, boolean isShowRetry);

    void showLoading(String msg);

    void showContent();
}
