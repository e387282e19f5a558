/*
 * Maps PlayListDbInfo to the play_list table through greenDAO's AbstractDao, keyed by the entity's
 * string id. bindValues and readEntity share the column order given by the Properties ordinals:
 * bind position is ordinal + 1 and cursor column is offset + ordinal. The caller supplies the key;
 * SQLite never generates it.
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

/** DAO for table "play_list", in the form greenDAO's generator writes. */
public class PlayListDbInfoDao extends AbstractDao<PlayListDbInfo, String> {

    public static final String TABLENAME = "play_list";

    public static class Properties {
        /**
         * The Java field id maps to the column ORIGIN_ID, not ID, so queries must use this
         * Property rather than a hand-written column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ORIGIN_ID");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
    }

    public PlayListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"play_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"SOURCE\" TEXT," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"EXTRA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"play_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayListDbInfo entity) {
        // Clearing first makes a skipped null field bind NULL on a reused statement, instead of
        // the previous entity's value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        // updateTime is a primitive, bound at position 3 with no null check; if it was never set
        // it stores 0.
        stmt.bindLong(3, entity.getUpdateTime());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayListDbInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public PlayListDbInfo readEntity(Cursor cursor, int offset) {
        PlayListDbInfo entity = new PlayListDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayListDbInfo entity, int offset) {
        // With offset 0, columns 0 to 3 are ORIGIN_ID, SOURCE, UPDATE_TIME and EXTRA. UPDATE_TIME
        // is NOT NULL, so it is read without isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(PlayListDbInfo entity, long rowId) {
        // Returns the caller-set id and ignores rowId, since SQLite does not generate the TEXT
        // key.
        return entity.getId();
    }

    @Override
    public String getKey(PlayListDbInfo entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlayListDbInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
