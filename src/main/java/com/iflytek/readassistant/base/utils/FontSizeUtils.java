package com.iflytek.readassistant.base.utils;

import android.content.Context;

/** Text sizes that follow the app's font scale. */
public final class FontSizeUtils {
    /** Title size in sp at scale 1. */
    private static final float TITLE_TEXT_SIZE_SP = 16f;

    private FontSizeUtils() {
    }

    /** Title size in sp for the given scale. */
    public static float getTextSize(Context context, float scale) {
        return TITLE_TEXT_SIZE_SP * scale;
    }
}
