/* Stand-in for the maker's common library push client factory (com.iflytek.ys.common.push), not available here. */
package com.iflytek.ys.common.push;

import android.content.Context;

public class PushClientFactory {
    static volatile boolean debug;
    private static PushClient client;

    public static synchronized void init(Context context) {
        if (client == null) {
            client = new PushClient();
        }
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static synchronized PushClient getPushClient() {
        return client;
    }
}
