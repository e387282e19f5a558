/*
 * Declares the banner data service: loading a channel's banners for a list of image templates and
 * reporting them to a result callback, reading a channel's banner list, registering listeners and
 * telling whether the service is available.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/**
 * banner 数据服务接口
 */
public interface BannerModel extends BaseModel {
    void loadBanners(String channelId, List<ImageTemplate> bannerImageList, ResultCallback<List<BannerInfo>> bannerInfoList);

    List<BannerInfo> getBannerList(String channelId);

    void registerListener(ResultCallback<?> listener);

    boolean isAvailable();
}
