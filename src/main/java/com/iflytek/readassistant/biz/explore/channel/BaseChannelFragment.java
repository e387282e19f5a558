/*
 * Base for home explore channels that turns tab clicks, page foregrounding and visibility into
 * refresh requests. Tab clicks always call loadChannel, while foreground and visibility calls
 * first pass a 30-minute check against the channel's last explore time. Becoming visible also
 * records a statistics event carrying the channel id. Subclasses decide in loadChannel what each
 * reason actually does.
 */
package com.iflytek.readassistant.biz.explore.channel;

import com.iflytek.readassistant.biz.explore.channel.refresh.ExploreRefreshType;
import com.iflytek.readassistant.biz.explore.cache.ExploreTimeCache;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;

/**
 * 首页分发频道
 * 按刷新原因决定是否交由具体实现刷新
 */
public abstract class BaseChannelFragment extends
        com.iflytek.readassistant.biz.explore.fragment.BaseChannelFragment {

    /**
     * Receives one of the ExploreRefreshType reasons passed below; implementations may act on only
     * some of them.
     */
    public abstract void loadChannel(int type);

    @Override
    public final void onTabClick() {
        super.onTabClick();
        refreshIfExpired(ExploreRefreshType.TAB_CLICK, true);
    }

    @Override
    public final void onExploreTabClick() {
        super.onExploreTabClick();
        refreshIfExpired(ExploreRefreshType.EXPLORE_TAB_CLICK, true);
    }

    @Override
    public void onExplorePageForeground() {
        super.onExplorePageForeground();
        refreshIfExpired(ExploreRefreshType.FOREGROUND, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        refreshIfExpired(ExploreRefreshType.VISIBLE, false);
        // 频道可见，记录日志
        DataStatisticsHelper.recordOpEvent("FT03030",
                EventExtraBuilder.create()
                        .setExtra("d_channel_id", getChannel().getId())
        );
    }

    /**
     * @param type  刷新原因
     * @param force 为true时不检查距上次刷新是否超过30分钟
     */
    private void refreshIfExpired(int type, boolean force) {
        long exploreTime = 0;
        if (!force) {
            exploreTime = ExploreTimeCache.getInstance().getTime(getChannel());
            long gap = System.currentTimeMillis() - exploreTime;
            // Skips the load only when the stored time is between 0 and just under 30 minutes old.
            // A gap of 600000 ms (10 min) returns here, and a gap of 2400000 ms (40 min) loads. A
            // negative gap, meaning a stored time in the future, also loads. The stored time is
            // only read here, never updated.
            if (gap >= 0 && gap < 1800000L) {
                return;
            }
        }
        loadChannel(type);
    }

}
