/*
 * Counts image loads that have finished and logs the running total each time one is reported.
 */
package com.iflytek.readassistant.base.utils;

import android.util.Log;

/** Notes image loads that finished. */
public final class ImageLoadHelper {
    private static int finishedCount;

    private ImageLoadHelper() {
    }

    /**
     * Synchronized, so concurrent reports each add exactly one.
     */
    public static synchronized void onLoadFinished() {
        finishedCount++;
        Log.d("Ra_ImageLoadHelper", "onLoadFinished() count = " + finishedCount);
    }
}
