/* Stand-in for the Sina Weibo SDK entry point (com.sina.weibo.sdk), not available here: no Weibo client behind it. */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
    }
}
