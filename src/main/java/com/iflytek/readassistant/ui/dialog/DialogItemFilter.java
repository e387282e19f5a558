/*
 * Returns a new list of the non-null entries that have non-empty names, in their original order. A
 * null input gives null and an empty input gives an empty list.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Keeps the menu entries that can be shown: those with a name. */
public final class DialogItemFilter {
    private DialogItemFilter() {
    }

    public static List<DialogItem> filter(Context context, List<DialogItem> items) {
        if (items == null) {
            return null;
        }
        List<DialogItem> result = new ArrayList<>();
        for (DialogItem item : items) {
            if (item != null && !TextUtils.isEmpty(item.name)) {
                result.add(item);
            }
        }
        return result;
    }
}
