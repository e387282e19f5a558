package com.iflytek.readassistant.biz.banner.presenter;

import com.iflytek.readassistant.biz.banner.model.BannerModel;
import com.iflytek.readassistant.biz.banner.ui.BannerViewCreator;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * banner presenter
 */
public interface BannerPresenter extends Presenter<BannerModel, BannerViewCreator> { }
