/*
 * Maps DocumentSetItemRelationDbInfo objects to the document_category_item_relation table, whose
 * name differs from the class name and is held in TABLENAME. ID is the string primary key. SET_ID,
 * ITEM_ID and SERVER_ID are nullable text with no index or foreign key declared here. bindValues
 * and readEntity walk the same six columns in the order Properties gives, so adding or moving a
 * column means changing createTable, Properties, bindValues and readEntity together.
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

/** DAO for table "document_category_item_relation", in the form greenDAO's generator writes. */
public class DocumentSetItemRelationDbInfoDao extends AbstractDao<DocumentSetItemRelationDbInfo, String> {

    public static final String TABLENAME = "document_category_item_relation";

    public static class Properties {
        /**
         * Ordinal equals the read offset and is one below the bind index; Extra has ordinal 5, is
         * read at offset + 5 and is bound at 6.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property SetId = new Property(1, String.class, "setId", false, "SET_ID");
        public final static Property ItemId = new Property(2, String.class, "itemId", false, "ITEM_ID");
        public final static Property ServerId = new Property(3, String.class, "serverId", false, "SERVER_ID");
        public final static Property Order = new Property(4, long.class, "order", false, "ORDER");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
    }

    public DocumentSetItemRelationDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, giving a plain CREATE TABLE, which fails
        // if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDER must stay quoted since it is an SQL keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"document_category_item_relation\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"SET_ID\" TEXT," +
                "\"ITEM_ID\" TEXT," +
                "\"SERVER_ID\" TEXT," +
                "\"ORDER\" INTEGER NOT NULL," +
                "\"EXTRA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"document_category_item_relation\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentSetItemRelationDbInfo entity) {
        // Clearing first matters because null strings are skipped below; a reused statement would
        // otherwise keep the last entity's value in that slot.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // With no id bound, parameter 1 is NULL, and the NOT NULL key makes the insert fail.
            stmt.bindString(1, id);
        }
        String setId = entity.getSetId();
        if (setId != null) {
            stmt.bindString(2, setId);
        }
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(4, serverId);
        }
        // order is primitive, so it is always bound, as 0 when unset.
        stmt.bindLong(5, entity.getOrder());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentSetItemRelationDbInfo entity) {
        // Both bind overloads share the body above through greenDAO's statement wrapper.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for NULL.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DocumentSetItemRelationDbInfo readEntity(Cursor cursor, int offset) {
        DocumentSetItemRelationDbInfo entity = new DocumentSetItemRelationDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DocumentSetItemRelationDbInfo entity, int offset) {
        // offset is added to each ordinal so the entity can sit anywhere in a wider row; with
        // offset 6, ITEM_ID is read from column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrder(cursor.getLong(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(DocumentSetItemRelationDbInfo entity, long rowId) {
        // Keeps the entity's string id; the SQLite rowId plays no part in the key.
        return entity.getId();
    }

    @Override
    public String getKey(DocumentSetItemRelationDbInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DocumentSetItemRelationDbInfo entity) {
        // Calls getId directly, so it needs a non-null entity; true only when id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
