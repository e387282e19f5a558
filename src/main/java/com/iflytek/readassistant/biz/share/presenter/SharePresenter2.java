package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.ui.ShareDialogView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.config.ShareConfig;
import com.iflytek.ys.common.share.model.ShareActivityInfo;

/**
 * The share dialog talks to this contract. initialize supplies the context, data, config and
 * callback that handleItemClick later acts on.
 */
public abstract interface SharePresenter2 extends Presenter<ShareModel, ShareDialogView> {
    public abstract void initialize(Context paramContext, ShareData paramShareData,
            ShareConfig paramShareConfig, ShareCallback paramShareCallback);

    public abstract void handleItemClick(ShareActivityInfo shareItem);
}
