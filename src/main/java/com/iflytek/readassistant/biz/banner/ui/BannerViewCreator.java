/*
 * Declares the banner view contract: create a ColumnBannerView, tell whether an existing content
 * view is one, and fill such a view with a channel id and its banner list.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.presenter.BannerPresenter;
import com.iflytek.readassistant.dependency.base.view.View2;
import com.iflytek.readassistant.route.banner.model.BannerInfo;

import java.util.List;

/**
 * 专栏 banner 视图接口
 */
public interface BannerViewCreator extends View2<BannerPresenter, List<BannerInfo>> {
    ColumnBannerView createView(Context context);

    boolean isSupportedView(View contentView);

    void updateView(View contentView, String channelId, List<BannerInfo> bannerInfoList);
}
