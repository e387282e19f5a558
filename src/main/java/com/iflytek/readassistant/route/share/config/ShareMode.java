/*
 * Int constants 1 and 2 naming the share modes accepted as the shareMode argument of
 * ShareRoute.shareArticle.
 */
package com.iflytek.readassistant.route.share.config;

/**
 * 分享模式。
 */
public final class ShareMode {
    /**
     * 第一种分享样式。
     */
    public static final int MODE_ONE = 1;
    /**
     * 第二种分享样式。
     */
    public static final int MODE_TWO = 2;

    /**
     * 分享模式集合。
     */
    private static final int[] MODES = {MODE_ONE, MODE_TWO};

    protected ShareMode() {
    }
}
