package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.ui.copy.radiosettings.RadioItem;

import java.util.ArrayList;

/** The text length limits offered in the copy-read settings; an option's id is its limit. */
final class TextLimitOptions {
    private static final int[] LIMITS = {0, 20, 50, 100};

    private TextLimitOptions() {
    }

    static ArrayList<RadioItem> getOptions() {
        ArrayList<RadioItem> options = new ArrayList<>();
        for (int limit : LIMITS) {
            options.add(new RadioItem(limit, 0, limit == 0 ? "不限" : limit + "字以上"));
        }
        return options;
    }

    /** Position of limit among the options, 0 when it is not one of them. */
    static int indexOf(int limit) {
        for (int i = 0; i < LIMITS.length; i++) {
            if (LIMITS[i] == limit) {
                return i;
            }
        }
        return 0;
    }
}
