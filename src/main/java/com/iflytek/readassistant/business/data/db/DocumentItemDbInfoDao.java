/*
 * Maps DocumentItemDbInfo objects to rows of document_item for greenDAO, with ORIGIN_ID as the
 * string primary key. createTable and dropTable run the DDL. bindValues copies an entity into a
 * prepared statement, and readEntity copies a cursor row back; both use the column positions that
 * Properties declares. A column change therefore has to be made in createTable, Properties,
 * bindValues and readEntity together. Keys come from the entity, never from SQLite's row id.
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

/** DAO for table "document_item", in the form greenDAO's generator writes. */
public class DocumentItemDbInfoDao extends AbstractDao<DocumentItemDbInfo, String> {

    public static final String TABLENAME = "document_item";

    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound at index n + 1; Order, ordinal 2, is read at
         * offset + 2 and bound at 3.
         */
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property Order = new Property(2, long.class, "order", false, "ORDER");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
    }

    public DocumentItemDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, calling this on an existing table makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDER is quoted because it is an SQL keyword; unquoted it would not parse as a column
        // name.
        db.execSQL("CREATE TABLE " + constraint + "\"document_item\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"SOURCE\" TEXT," +
                "\"ORDER\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"EXTRA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"document_item\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentItemDbInfo entity) {
        // Bindings are cleared first because null strings are skipped below; otherwise a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        String originId = entity.getOriginId();
        if (originId != null) {
            // A null key leaves parameter 1 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, originId);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        // Primitive longs are always bound, as 0 when never set.
        stmt.bindLong(3, entity.getOrder());
        stmt.bindLong(4, entity.getUpdateTime());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentItemDbInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row; a NULL key yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DocumentItemDbInfo readEntity(Cursor cursor, int offset) {
        DocumentItemDbInfo entity = new DocumentItemDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DocumentItemDbInfo entity, int offset) {
        // Text columns map NULL to null, so with offset 0 a NULL SOURCE in column 1 gives null;
        // ORDER and UPDATE_TIME are read straight as longs.
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(DocumentItemDbInfo entity, long rowId) {
        // rowId is ignored because the string originId, not the SQLite row id, is the key.
        return entity.getOriginId();
    }

    @Override
    public String getKey(DocumentItemDbInfo entity) {
        return entity != null ? entity.getOriginId() : null;
    }

    @Override
    public boolean hasKey(DocumentItemDbInfo entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getOriginId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
