/*
 * Supplies ColumnBannerView instances as the BannerViewCreator, built on BaseView. setData ignores
 * its argument, so banner data reaches a view only through updateView. Errors are shown as toasts.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.banner.presenter.BannerPresenter;
import com.iflytek.readassistant.dependency.base.view.BaseView;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

public final class ColumnBannerViewFactory extends BaseView<BannerPresenter, List<BannerInfo>> implements BannerViewCreator {
    @Override
    public void setData(List<BannerInfo> data) {

    }

    @Override
    public ColumnBannerView createView(Context context) {
        return new ColumnBannerView(context);
    }

    @Override
    public boolean isSupportedView(View view) {
        // The test is instanceof, so subclasses of ColumnBannerView are accepted as well.
        if (view instanceof ColumnBannerView) {
            return true;
        }
        return false;
    }

    @Override
    public void updateView(View contentView, String channelId, List<BannerInfo> bannerInfoList) {
        // Any other view type is left unchanged without error. The channel id is set before
        // refreshData because refreshData hides the banner when the id is empty.
        if (contentView instanceof ColumnBannerView) {
            ((ColumnBannerView) contentView).setChannelId(channelId);
            ((ColumnBannerView) contentView).refreshData(bannerInfoList);
        }
    }

    @Override
    public void showError(String errMsg) {
        // The application context is used, so the toast does not depend on an Activity still being
        // alive.
        ToastUtils.show(ReadAssistantApp.getAppContext(), errMsg);
    }
}
