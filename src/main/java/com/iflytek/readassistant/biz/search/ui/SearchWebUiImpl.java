package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.SearchPresenter;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.base.view.BaseView;

/**
 * 搜索ui实现
 */
public final class SearchWebUiImpl extends BaseView implements SearchWebUi {
    /**
     * Casts to SearchPresenter; any other Presenter type throws ClassCastException.
     */
    @Override
    public final void setPresenter(Presenter presenter) {
        super.setPresenter((SearchPresenter) presenter);
    }

    /**
     * setData and showError ignore their arguments.
     */
    @Override
    public final void setData(Object data) {

    }

    @Override
    public final void showError (String errorDescription){

    }
}
