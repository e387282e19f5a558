package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.SearchPresenter;
import com.iflytek.readassistant.dependency.base.view.View2;

/**
 * 搜索界面
 */
public interface SearchWebUi extends View2<SearchPresenter, String> {

}
