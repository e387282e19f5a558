/*
 * Search view bound to a SearchPresenter through BaseView; setPresenter only defers to the base
 * class, and setData and showError do nothing.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.SearchPresenter;
import com.iflytek.readassistant.dependency.base.view.BaseView;

/**
 * 搜索ui实现
 */
public final class SearchWebUiImpl extends BaseView<SearchPresenter, String> implements SearchWebUi {
    @Override
    public final void setPresenter(SearchPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public final void setData(String data) {

    }

    @Override
    public final void showError (String errorDescription){

    }
}
