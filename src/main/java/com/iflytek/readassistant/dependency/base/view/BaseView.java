/*
 * Keeps the presenter passed to setPresenter in a public field; setData and showError from View2
 * are left for subclasses to implement.
 */
package com.iflytek.readassistant.dependency.base.view;

import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 持有presenter引用的view基类
 *
 * @param <PRESENTER>
 */
public abstract class BaseView<PRESENTER extends Presenter<? extends BaseModel, ? extends View2>, DATA> implements View2<PRESENTER, DATA> {

    public PRESENTER presenter;

    @Override
    public void setPresenter(PRESENTER presenter) {
        this.presenter = presenter;
    }

}
