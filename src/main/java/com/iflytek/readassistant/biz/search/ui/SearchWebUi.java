package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.SearchPresenter;
import com.iflytek.readassistant.dependency.mvp.view.MvpView;

/**
 * 搜索界面
 */
public interface SearchWebUi extends MvpView<SearchPresenter, String> {

}
