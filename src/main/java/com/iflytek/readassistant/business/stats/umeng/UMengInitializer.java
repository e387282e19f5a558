package com.iflytek.readassistant.business.stats.umeng;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Inits UMeng and then calls back on the main thread. */
public final class UMengInitializer {
    private UMengInitializer() {
    }

    /**
     * The UMeng SDK stand-in needs no set-up, so only the callback is left; it still comes later
     * on the main thread, as after the SDK's own async init.
     */
    public static void initAsync(Context context, final UMengInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitDone();
            }
        });
    }
}
