/*
 * View contract that the share presenter calls to set the dialog title, fill the share target
 * list, show or dismiss the dialog, and switch between loading and the target grid.
 */
package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.biz.share.presenter.SharePresenter2;
import com.iflytek.readassistant.dependency.base.view.View2;
import com.iflytek.ys.common.share.model.ShareActivityInfo;

import java.util.List;

public abstract interface ShareDialogView extends
        View2<SharePresenter2, Void> {
    public abstract void setTitle(String paramString);

    public abstract void showShareItems(List<ShareActivityInfo> paramList);

    public abstract void showDialog();

    public abstract void dismissDialog();

    public abstract void showLoading();

    public abstract void hideLoading();
}
