/*
 * Concrete banner presenter with no members of its own; all of its behaviour comes from
 * BasePresenter, typed with BannerModel as model and BannerViewCreator as view.
 */
package com.iflytek.readassistant.biz.banner.presenter;

import com.iflytek.readassistant.biz.banner.model.BannerModel;
import com.iflytek.readassistant.biz.banner.ui.BannerViewCreator;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;

public final class BannerPresenterImpl extends BasePresenter<BannerModel, BannerViewCreator>
        implements BannerPresenter {

}
