package com.iflytek.readassistant.base.notification;

import android.content.Context;
import android.content.res.Configuration;

import com.iflytek.readassistant.base.utils.FontSizeUtils;

/** Look of the app's custom notification views. */
public final class NotificationStyleHelper {
    private NotificationStyleHelper() {
    }

    /** True when the system shows notifications on a dark background (night mode). */
    public static boolean isDarkStyle(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The global font scale. */
    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /** Title size in pixels at the global font scale. */
    public static float getTitleTextSize(Context context) {
        return FontSizeUtils.getTextSize(context, getFontScale(context))
                * context.getResources().getDisplayMetrics().density;
    }
}
