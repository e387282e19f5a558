/* Stand-in for the maker's core library activity interceptor (com.iflytek.ys.core.activity), not available here. */
package com.iflytek.ys.core.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Stops a launcher start that would put a second entry screen on top of a task that is already
 * running (the launcher icon tapped while the app is open): such an activity is finished.
 */
public final class ActivityInterceptor {
    private static final ActivityInterceptor INSTANCE = new ActivityInterceptor();

    public static ActivityInterceptor getInstance() {
        return INSTANCE;
    }

    public boolean shouldIntercept(Activity activity) {
        Intent intent = activity.getIntent();
        return !activity.isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    public void intercept(Activity activity) {
        activity.finish();
    }
}
