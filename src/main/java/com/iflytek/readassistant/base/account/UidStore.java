/*
 * Stores one uid string in the private "ra_uid" preferences file, through a lazily created
 * singleton. getUid reads it, and returns null when the uid was never set or has been cleared.
 * setUid and clear write with apply, and requestUid hands an empty callback to UidJudger.
 */
package com.iflytek.readassistant.base.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.uid.UidCallback;
import com.iflytek.readassistant.business.uid.UidJudger;

/**
 * The uid the server gave this install, kept in preferences.
 */
public final class UidStore {
    private static final String KEY_UID = "KEY_UID";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built store.
     */
    private static volatile UidStore instance;
    private final SharedPreferences prefs;

    private UidStore() {
        prefs = ReadAssistantApp.getAppContext().getSharedPreferences("ra_uid", Context.MODE_PRIVATE);
    }

    public static UidStore getInstance() {
        if (instance == null) {
            synchronized (UidStore.class) {
                if (instance == null) {
                    instance = new UidStore();
                }
            }
        }
        return instance;
    }

    public String getUid() {
        return prefs.getString(KEY_UID, null);
    }

    public void setUid(String uid) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getUid right after this already returns the new value.
        prefs.edit().putString(KEY_UID, uid).apply();
    }

    public void clear() {
        prefs.edit().remove(KEY_UID).apply();
    }

    /** Asks the server for a uid when none is stored; the result is stored by UidResultListener. */
    public void requestUid() {
        UidJudger.judgeUid(new UidCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
