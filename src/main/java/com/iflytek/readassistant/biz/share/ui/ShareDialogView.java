package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.biz.share.presenter.SharePresenter2;
import com.iflytek.readassistant.dependency.view.BaseView;
import com.iflytek.ys.common.share.model.ShareItem;

import java.util.List;

/**
 * Implemented by ShareDialog. hideLoading undoes showLoading by bringing the item grid back.
 */
public abstract interface ShareDialogView extends
        BaseView<SharePresenter2, Void> {
    public abstract void setTitle(String paramString);

    public abstract void showShareItems(List<ShareItem> paramList);

    public abstract void show2();

    public abstract void dismiss2();

    public abstract void showLoading();

    public abstract void hideLoading();
}
