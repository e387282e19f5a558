/*
 * Wraps one BannerInfo as a banner page item; the item holder and the click listener read
 * routeInfo directly within the package.
 */
package com.iflytek.readassistant.biz.banner.ui;

import com.iflytek.readassistant.route.banner.model.BannerInfo;

public final class BannerItemData{
    BannerInfo routeInfo;
    public BannerItemData(BannerInfo bannerInfo) {
        routeInfo = bannerInfo;
    }
}
