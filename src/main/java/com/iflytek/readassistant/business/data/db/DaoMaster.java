/*
 * Registers the nine DAO classes of schema version 9, creates their tables, and builds DaoSession
 * objects from the registered configs. Its OpenHelper opens a database at this version and creates
 * every table on a fresh one; the upgrade path is supplied by DaoOpenHelper.
 */
package com.iflytek.readassistant.business.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of schema version 9 of "document_db", in the form greenDAO's generator writes. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes the open helper upgrade existing databases.
     */
    public static final int SCHEMA_VERSION = 9;

    /**
     * ifNotExists true lets this run over a database that already holds some tables, as
     * DaoOpenHelper's upgrade does.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MetaDataDbInfoDao.createTable(db, ifNotExists);
        DocumentItemDbInfoDao.createTable(db, ifNotExists);
        DocumentSetDbInfoDao.createTable(db, ifNotExists);
        DocumentSetItemRelationDbInfoDao.createTable(db, ifNotExists);
        HistoryListDbInfoDao.createTable(db, ifNotExists);
        PlayListDbInfoDao.createTable(db, ifNotExists);
        NovelListDbInfoDao.createTable(db, ifNotExists);
        SubCardListDbInfoDao.createTable(db, ifNotExists);
        SyncEventDbInfoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * DaoSession clones the config of each of these classes from the map filled here, so a DAO
     * added there must also be registered here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MetaDataDbInfoDao.class);
        registerDaoClass(DocumentItemDbInfoDao.class);
        registerDaoClass(DocumentSetDbInfoDao.class);
        registerDaoClass(DocumentSetItemRelationDbInfoDao.class);
        registerDaoClass(HistoryListDbInfoDao.class);
        registerDaoClass(PlayListDbInfoDao.class);
        registerDaoClass(NovelListDbInfoDao.class);
        registerDaoClass(SubCardListDbInfoDao.class);
        registerDaoClass(SyncEventDbInfoDao.class);
    }

    /** The helpers change rows with raw SQL and delete queries, so the session keeps no identity scope. */
    public DaoSession newSession() {
        return newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // A fresh database has no tables yet, so plain CREATE TABLE is used.
            createAllTables(db, false);
        }
    }
}
