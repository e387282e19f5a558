/*
 * Opens one SQLite file and builds a DAO for each of its two tables, news_cards and the meta
 * article table. Callers get the single instance from getInstance and then take a DAO from it.
 * Both DAOs share the same writable database handle, and the tables are created when the file is
 * first created.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The database of server data kept for the news feed (articles and channel cards), apart from
 * the user's own database.
 */
public final class ServerDaoManager {
    private static final String DB_NAME = "server_data.db";
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static ServerDaoManager instance;

    private final MetaArticleDbInfoDao metaArticleDao;
    private final NewsCardsDbInfoDao newsCardsDao;

    private ServerDaoManager(Context context) {
        // Schema version 1; onCreate runs only when the database file is being created.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Database database = new StandardDatabase(db);
                // Passing true leaves any table that already exists untouched.
                MetaArticleDbInfoDao.createTable(database, true);
                NewsCardsDbInfoDao.createTable(database, true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase opens the file inside the constructor, which runs onCreate the first
        // time, so the tables exist before either DAO is built.
        Database db = new StandardDatabase(helper.getWritableDatabase());
        metaArticleDao = new MetaArticleDbInfoDao(config(db, MetaArticleDbInfoDao.class));
        newsCardsDao = new NewsCardsDbInfoDao(config(db, NewsCardsDbInfoDao.class));
    }

    private static DaoConfig config(Database db, Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> dao) {
        DaoConfig config = new DaoConfig(db, dao);
        // With IdentityScopeType.None, each load returns a new entity object rather than one
        // cached per key.
        config.initIdentityScope(IdentityScopeType.None);
        return config;
    }

    /**
     * Synchronized so that two threads making the first call cannot open two managers on the same
     * file.
     */
    public static synchronized ServerDaoManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is stored in the long-lived singleton, not the caller's
            // context.
            instance = new ServerDaoManager(context.getApplicationContext());
        }
        return instance;
    }

    public MetaArticleDbInfoDao getMetaArticleDao() {
        return metaArticleDao;
    }

    public NewsCardsDbInfoDao getNewsCardsDao() {
        return newsCardsDao;
    }
}
