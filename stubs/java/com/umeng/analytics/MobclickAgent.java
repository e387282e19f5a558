/* Stand-in for the Umeng analytics SDK (com.umeng.analytics), not available here: it installs no crash handler. */
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
