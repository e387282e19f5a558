/*
 * Maps SyncEventDbInfo to sync_event through greenDAO's AbstractDao, with a Long id that SQLite
 * assigns on insert and updateKeyAfterInsert writes back. Columns follow the Properties ordinals:
 * each is bound at ordinal + 1 and read at offset + ordinal.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "sync_event", in the form greenDAO's generator writes. */
public class SyncEventDbInfoDao extends AbstractDao<SyncEventDbInfo, Long> {

    public static final String TABLENAME = "sync_event";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Extra = new Property(2, String.class, "extra", false, "EXTRA");
        /**
         * status is a Java int stored as INTEGER; bindValues widens it to long and readEntity
         * reads it with getInt.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
    }

    public SyncEventDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // STATUS and TIMESTAMP are NOT NULL, matching their primitive fields. ID is AUTOINCREMENT,
        // so a NULL binding makes SQLite assign a new key that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"sync_event\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"CONTENT\" TEXT," +
                "\"EXTRA\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"TIMESTAMP\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sync_event\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncEventDbInfo entity) {
        // Clears old bindings so a null id reaches position 1 as NULL and SQLite generates the
        // key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(3, extra);
        }
        // The int status is bound with bindLong; the value is unchanged, since every int fits in a
        // long.
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncEventDbInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SyncEventDbInfo readEntity(Cursor cursor, int offset) {
        SyncEventDbInfo entity = new SyncEventDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SyncEventDbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtra(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getInt reads STATUS back into the int field; no isNull check is needed because the
        // column is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SyncEventDbInfo entity, long rowId) {
        // Copies the assigned rowId into the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncEventDbInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SyncEventDbInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
