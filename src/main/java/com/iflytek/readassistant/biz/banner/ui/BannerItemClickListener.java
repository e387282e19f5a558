/*
 * Handles a tap on one banner page. It records an operation statistics event with the banner id
 * and the channel id, then routes to the banner's action with the source labels "column" and
 * "banner".
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.common.action.ActionRouter;

final class BannerItemClickListener implements View.OnClickListener {
    /**
     * The holder is kept rather than its channel id, so the id is read at click time and reflects
     * any later change to the holder's field.
     */
    final ColumnBannerItemHolder bannerHolder;
    final BannerItemData bannerItem;

    BannerItemClickListener(ColumnBannerItemHolder bannerHolder, BannerItemData bannerItem) {
        this.bannerHolder = bannerHolder;
        this.bannerItem = bannerItem;
    }

    @Override
    public void onClick(View v) {
        // Both this call and the route call read routeInfo, so the item must wrap a non-null
        // BannerInfo.
        DataStatisticsHelper.recordOpEvent(
                "FT03038",
                EventExtraBuilder.create()
                        .setExtra(
                                "d_bannerid",
                                bannerItem.routeInfo.getBannerId())
                        .setExtra(
                                "d_channel_id",
                                bannerHolder.channelId)
                        .getExtraMap());

        // 路由跳转
        ActionRouter.route(bannerItem.routeInfo.getActionInfo(),
                "column", "banner");
    }
}
