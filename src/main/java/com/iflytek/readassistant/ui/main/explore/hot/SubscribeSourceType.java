package com.iflytek.readassistant.ui.main.explore.hot;

/** Where a subscribe view or hint is shown; selects its statistics ids. */
public final class SubscribeSourceType {
    public static final int DEFAULT = 0;
    public static final int BROADCAST = 1;
    public static final int MINE = 2;
    public static final int SEARCH = 3;
    public static final int DETAIL = 4;

    private SubscribeSourceType() {
    }
}
