package com.iflytek.readassistant.business.database;

import android.content.Context;

import com.iflytek.readassistant.business.data.dbhelper.DaoSessionHolder;

/**
 * Opens the database at start-up (and so starts a pending upgrade). The helpers that reach the
 * database earlier open it themselves through DaoSessionHolder.
 */
public final class DbInitializer {

    private DbInitializer() {
    }

    public static void init(Context context) {
        DaoSessionHolder.getDaoSession(context);
    }
}
