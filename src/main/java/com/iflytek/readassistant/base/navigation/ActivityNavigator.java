package com.iflytek.readassistant.base.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;

/**
 * Starts the app's screens. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public final class ActivityNavigator {
    /** Extra under which BrowserActivity reads its BrowserData. */
    public static final String EXTRA_BROWSER_DATA = "EXTRA_BROWSER_DATA";

    private ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(context, intent);
    }

    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the browser screen on the given data. */
    public static void startActivity(Context context, BrowserData data) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_BROWSER_DATA, data);
        startActivity(context, intent);
    }
}
