/*
 * Serves banners for the channel lists by wiring one BannerPresenterImpl to a BannerModelImpl and
 * a ColumnBannerViewFactory. Data calls go to the presenter's model, which loads and caches each
 * channel's banners. View calls go to the presenter's view, which creates and fills the banner
 * row. showBannerViewContent reads only the cache, so it shows banners only after requestBanners
 * has answered for that channel.
 */
package com.iflytek.readassistant.biz.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.model.BannerModelImpl;
import com.iflytek.readassistant.biz.banner.presenter.BannerPresenterImpl;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerViewFactory;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.route.banner.BannerModule;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/** The banner module (ModuleFactory): banner data per channel and the banner row of the lists. */
public final class BannerModuleImpl implements BannerModule {
    private final BannerPresenterImpl presenter = new BannerPresenterImpl();

    BannerModuleImpl() {
        // Model and view must be set here, before any method reads presenter.model or getView().
        presenter.setModel(new BannerModelImpl());
        presenter.setView(new ColumnBannerViewFactory());
    }

    @Override
    public void init(ResultCallback<?> callback) {
        // The callback becomes a model listener, so it hears every later banner result of every
        // channel, not just one answer.
        presenter.model.registerListener(callback);
    }

    @Override
    public boolean hasBannerCache(String bannerId) {
        // True only when the last answer for the id was a non-empty list.
        return !CollectionUtils.isEmpty(presenter.model.getBannerList(bannerId));
    }

    @Override
    public boolean isBannerView(View view) {
        return presenter.getView().isSupportedView(view);
    }

    /** The second value is the channel id of the banners (the card id of the banner row). */
    @Override
    public void showBannerViewContent(View view, String channelId) {
        // A channel that has no answer yet, or whose last answer was null, passes null to the
        // view.
        presenter.getView().updateView(view, channelId, presenter.model.getBannerList(channelId));
    }

    @Override
    public void requestBanners(String channelId, List<ImageTemplate> imageTemplateList,
                               ResultCallback<List<BannerInfo>> callback) {
        presenter.model.loadBanners(channelId, imageTemplateList, callback);
    }

    @Override
    public View createBannerView(Context context) {
        return presenter.getView().createView(context);
    }
}
