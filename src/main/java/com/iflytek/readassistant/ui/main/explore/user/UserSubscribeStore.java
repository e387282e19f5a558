/*
 * Keeps the subscribed ids as one comma-joined string under a single key of the "FLYSETTING"
 * settings. A lazily created singleton, guarded by double-checked locking, gives every caller the
 * same instance. Each read and write goes straight to the settings, with nothing cached here.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ids of the user's subscriptions, kept in the settings store. */
public final class UserSubscribeStore {
    private static final String KEY = "com.iflytek.readassistant.bookreader.KEY_SUBSCRIBED_IDS";
    /**
     * `volatile` lets the double-checked lock in `getInstance` publish the instance fully built to
     * other threads.
     */
    private static volatile UserSubscribeStore instance;

    public static UserSubscribeStore getInstance() {
        if (instance == null) {
            synchronized (UserSubscribeStore.class) {
                if (instance == null) {
                    instance = new UserSubscribeStore();
                }
            }
        }
        return instance;
    }

    private UserSubscribeStore() {
    }

    public List<String> getSubscribedIds() {
        String ids = SettingsManager.getSettings("FLYSETTING").getString(KEY);
        // Needed because splitting an empty string gives one empty element: without this check, an
        // empty value would read back as [""] instead of [].
        if (TextUtils.isEmpty(ids)) {
            return new ArrayList<String>();
        }
        // Example: "a,b" gives [a, b]. Copying into a new `ArrayList` makes the result modifiable,
        // unlike the fixed-size `Arrays.asList` view.
        return new ArrayList<String>(Arrays.asList(ids.split(",")));
    }

    public void saveSubscribedIds(List<String> ids) {
        // A null list and an empty list both store "", which `getSubscribedIds` reads back as an
        // empty list.
        SettingsManager.getSettings("FLYSETTING").putString(KEY, ids == null ? "" : TextUtils.join(",", ids));
    }

    /** Forgets the stored ids (signed-in user changed or has no subscriptions). */
    public void refresh() {
        SettingsManager.getSettings("FLYSETTING").remove(KEY);
    }
}
