package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.model.RecentSearchModel;
import com.iflytek.readassistant.biz.search.ui.SearchWebUi;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 搜索网页Presenter
 */
public interface SearchPresenter extends Presenter<RecentSearchModel, SearchWebUi> {
}
