/*
 * Maps DocumentSetDbInfo objects to the document_set table for greenDAO, with ID as a string
 * primary key. createTable and dropTable issue the DDL. bindValues writes fields into a statement,
 * and readEntity copies a cursor row back; both walk the six columns in the order Properties
 * declares. The key is always taken from the entity, so a row must be given its ID before insert.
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

/** DAO for table "document_set", in the form greenDAO's generator writes. */
public class DocumentSetDbInfoDao extends AbstractDao<DocumentSetDbInfo, String> {

    public static final String TABLENAME = "document_set";

    public static class Properties {
        /**
         * Ordinal n is cursor offset n and bind index n + 1; ImageUrl, ordinal 3, is bound at 4
         * and read at offset + 3.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ServerId = new Property(1, String.class, "serverId", false, "SERVER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Order = new Property(5, long.class, "order", false, "ORDER");
    }

    public DocumentSetDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call a no-op on an existing table; without it SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDER is an SQL keyword, so column names are quoted. The two long columns are NOT NULL,
        // while the four text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"document_set\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"SERVER_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"ORDER\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"document_set\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentSetDbInfo entity) {
        // Reset first so that a reused statement never carries a value from the previous entity
        // into a parameter skipped below for null.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL primary key refuses.
            stmt.bindString(1, id);
        }
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
        // Longs are bound with no null check, since primitives have no null.
        stmt.bindLong(5, entity.getUpdateTime());
        stmt.bindLong(6, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentSetDbInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; a NULL key comes back as null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DocumentSetDbInfo readEntity(Cursor cursor, int offset) {
        DocumentSetDbInfo entity = new DocumentSetDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DocumentSetDbInfo entity, int offset) {
        // Each text column becomes null when NULL; UPDATE_TIME and ORDER are read straight as
        // long.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setOrder(cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(DocumentSetDbInfo entity, long rowId) {
        // rowId is ignored because the string ID, not the SQLite row id, identifies the row.
        return entity.getId();
    }

    @Override
    public String getKey(DocumentSetDbInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DocumentSetDbInfo entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
