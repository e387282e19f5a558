/*
 * A ConvenientBanner carousel of banner pages for one channel. Its visibility is driven by layout
 * params: showBannerLayout gives full width and a height of 145 passed through
 * DimensionUtils.dip2px, and hideBannerLayout shrinks it to 0 by 0. Both use
 * AbsListView.LayoutParams, so the view is meant to sit inside an AbsListView. Callers set the
 * channel id before refreshData, as ColumnBannerViewFactory.updateView does, because refreshData
 * hides the banner when the id is empty.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.ui.skin.attr.IndicatorDrawableAttr;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnBannerView extends ConvenientBanner<BannerItemData> {
    String channelId;

    public ColumnBannerView(Context context) {
        this(context, null);
    }

    public ColumnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view starts at full height before any data arrives; refreshData later collapses it
        // if there is nothing to show.
        showBannerLayout();

        // 设置指示器样式
        int[] resIds = new int[2];
        resIds[0] = R.drawable.ra_bg_column_banner_indicator_dark;
        resIds[1] = R.drawable.ra_bg_column_banner_indicator_white;
        // The two drawables, dark first and white second, are registered with the skin system as
        // one indicator attribute for this view.
        IndicatorDrawableAttr style = new IndicatorDrawableAttr(resIds);
        SkinAttrBuilder.with(this).addAttr(style).apply(false);
    }

    public final void setChannelId(String id) {
        channelId = id;
    }

    public final void refreshData(List<BannerInfo> bannerInfoList) {
        Logger.debug("ColumnBannerView", "refreshData() channelId = " + channelId);
        // The channel id is checked before the list, so a missing id hides the banner even when
        // banners were supplied.
        if (StringUtils.isEmpty(channelId)) {
            Logger.debug("ColumnBannerView", "refreshData() channelId is null");
            hideBannerLayout();
            return;
        }
        if (CollectionUtils.isEmpty(bannerInfoList)) {
            Logger.debug("ColumnBannerView", "refreshData() bannerInfoList is null");
            hideBannerLayout();
            return;
        }

        showBannerLayout();

        // Each BannerInfo is wrapped one to one, so page order matches the given list.
        List<BannerItemData> list = new ArrayList<>();
        for (BannerInfo bannerInfo : bannerInfoList) {
            list.add(new BannerItemData(bannerInfo));
        }

        // The pages are replaced as a whole on every refresh, using a holder creator built around
        // this view.
        setPages(new ColumnBannerHolderCreator(this), list);

        // Exactly one banner turns off looping, the indicator points, manual paging and
        // auto-turning. Two or more banners, for example three, loop, show points, allow swiping
        // and turn every 8000 ms.
        boolean stop1Banner = bannerInfoList.size() == 1;
        setCanLoop(!stop1Banner);
        if (stop1Banner) {
            setPointViewVisible(false);
            setManualPageable(false);
            stopTurning();
        } else {
            setPointViewVisible(true);
            setManualPageable(true);
            startTurning(8000L); // 8秒
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void showBannerLayout() {
        int h = DimensionUtils.dip2px(getContext(), 145.0);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
    }

    private void hideBannerLayout() {
        // A 0 by 0 size keeps the view attached but takes no space; this is how a banner with no
        // channel or no data is hidden.
        setLayoutParams(new AbsListView.LayoutParams(0, 0));
    }
}
