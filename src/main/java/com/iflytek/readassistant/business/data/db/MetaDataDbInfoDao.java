/*
 * Maps MetaDataDbInfo objects to the eleven-column meta_data table for greenDAO, keyed by the
 * string ORIGIN_ID. createTable and dropTable issue the DDL. bindValues writes an entity into a
 * prepared statement, and readEntity fills one from a cursor row; both use the ordinals declared
 * in Properties. Besides strings and longs, it converts a double through REAL and a boolean
 * through an INTEGER 0 or 1. Keys always come from the entity's originId, so a row needs one
 * before insert.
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

/** DAO for table "meta_data", in the form greenDAO's generator writes. */
public class MetaDataDbInfoDao extends AbstractDao<MetaDataDbInfo, String> {

    public static final String TABLENAME = "meta_data";

    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound at index n + 1; Readed has ordinal 8, is bound
         * at 9 and is read at offset + 8.
         */
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ContentUrl = new Property(3, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property MediaInfo = new Property(4, String.class, "mediaInfo", false, "MEDIA_INFO");
        public final static Property BroadcastPercent = new Property(5, double.class, "broadcastPercent", false, "BROADCAST_PERCENT");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Speaker = new Property(7, String.class, "speaker", false, "SPEAKER");
        public final static Property Readed = new Property(8, boolean.class, "readed", false, "READED");
        public final static Property OriginData = new Property(9, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property Extra = new Property(10, String.class, "extra", false, "EXTRA");
    }

    public MetaDataDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS leaves an existing table alone; without it SQLite errors when the table is
        // present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BROADCAST_PERCENT, CREATE_TIME and READED are NOT NULL to match their primitive fields,
        // and the seven other text columns accept NULL; ORDER-style quoting keeps every name
        // literal.
        db.execSQL("CREATE TABLE " + constraint + "\"meta_data\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"CONTENT_URL\" TEXT," +
                "\"MEDIA_INFO\" TEXT," +
                "\"BROADCAST_PERCENT\" REAL NOT NULL," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"SPEAKER\" TEXT," +
                "\"READED\" INTEGER NOT NULL," +
                "\"ORIGIN_DATA\" TEXT," +
                "\"EXTRA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meta_data\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaDataDbInfo entity) {
        // Cleared first since each null string below is skipped, and a reused statement would
        // otherwise keep the previous entity's value in that slot.
        stmt.clearBindings();
        String originId = entity.getOriginId();
        if (originId != null) {
            // A null originId leaves parameter 1 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, originId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }
        String mediaInfo = entity.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(5, mediaInfo);
        }
        // Primitives are always bound, as 0.0 and 0 when unset.
        stmt.bindDouble(6, entity.getBroadcastPercent());
        stmt.bindLong(7, entity.getCreateTime());
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }
        // true becomes 1 and false becomes 0, since the column is INTEGER.
        stmt.bindLong(9, entity.getReaded() ? 1L : 0L);
        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(10, originData);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaDataDbInfo entity) {
        // Wraps the Android statement so both overloads share one binding body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public MetaDataDbInfo readEntity(Cursor cursor, int offset) {
        MetaDataDbInfo entity = new MetaDataDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MetaDataDbInfo entity, int offset) {
        // offset lets this entity start anywhere in a wider cursor row; with offset 0, the eleven
        // columns are read from 0 to 10.
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBroadcastPercent(cursor.getDouble(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setSpeaker(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero value reads as true, so a stored 1 round-trips to true and 0 to false.
        entity.setReaded(cursor.getShort(offset + 8) != 0);
        entity.setOriginData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final String updateKeyAfterInsert(MetaDataDbInfo entity, long rowId) {
        // rowId is ignored; the string originId already set on the entity is the key.
        return entity.getOriginId();
    }

    @Override
    public String getKey(MetaDataDbInfo entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getOriginId() : null;
    }

    @Override
    public boolean hasKey(MetaDataDbInfo entity) {
        // Dereferences entity directly, so it needs a non-null one; true once originId is set.
        return entity.getOriginId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
