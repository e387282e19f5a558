package com.iflytek.readassistant.biz.explore.channel.refresh;

/** Why a channel page is asked to reload (BaseChannelFragment.loadChannel). */
public final class ExploreRefreshType {
    public static final int TAB_CLICK = 1;
    public static final int EXPLORE_TAB_CLICK = 2;
    public static final int FOREGROUND = 3;
    public static final int VISIBLE = 4;

    private ExploreRefreshType() {
    }
}
