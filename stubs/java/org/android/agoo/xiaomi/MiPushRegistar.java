/* Stand-in for the Umeng/agoo Xiaomi push channel (org.android.agoo.xiaomi), not available here: no Xiaomi channel. */
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
