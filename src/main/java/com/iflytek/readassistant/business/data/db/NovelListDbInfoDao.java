/*
 * Maps NovelListDbInfo to the SQLite table novel_list through greenDAO's AbstractDao, keyed by the
 * string novelId. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and readEntity fills one from a cursor row. All three rely on one column
 * order, the ordinal of each Properties entry: bind position is ordinal + 1 and cursor column is
 * offset + ordinal. A column added or moved must therefore change all of them together. The caller
 * chooses the key; SQLite never generates it.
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

/** DAO for table "novel_list", in the form greenDAO's generator writes. */
public class NovelListDbInfoDao extends AbstractDao<NovelListDbInfo, String> {

    public static final String TABLENAME = "novel_list";

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * Queries built from these constants use the column names, for example CoverUrl for COVER_URL.
     */
    public static class Properties {
        public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property CoverUrl = new Property(4, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property ChapterList = new Property(7, String.class, "chapterList", false, "CHAPTER_LIST");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Speaker = new Property(9, String.class, "speaker", false, "SPEAKER");
        public final static Property BroadcastProgressInfo = new Property(10, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
        public final static Property OriginData = new Property(11, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property OriginData2 = new Property(12, String.class, "originData2", false, "ORIGIN_DATA2");
        public final static Property Order = new Property(13, long.class, "order", false, "ORDER");
        public final static Property Extra = new Property(14, String.class, "extra", false, "EXTRA");
    }

    public NovelListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is double-quoted, which lets DESC and ORDER, both SQL keywords, serve as
        // column names. The two long fields are NOT NULL because their Java types can't hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"novel_list\" (" +
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"DESC\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"SOURCE\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"CHAPTER_LIST\" TEXT," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"SPEAKER\" TEXT," +
                "\"BROADCAST_PROGRESS_INFO\" TEXT," +
                "\"ORIGIN_DATA\" TEXT," +
                "\"ORIGIN_DATA2\" TEXT," +
                "\"ORDER\" INTEGER NOT NULL," +
                "\"EXTRA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that doesn't exist makes SQLite report an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"novel_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NovelListDbInfo entity) {
        // Clears earlier bindings first, because greenDAO reuses statements. A null field skips
        // its bind, and without this clear that slot would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
        String novelId = entity.getNovelId();
        if (novelId != null) {
            // Positions are one-based: ordinal 0, NOVEL_ID, binds at 1. A null novelId leaves the
            // slot NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, novelId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
        String chapterList = entity.getChapterList();
        if (chapterList != null) {
            stmt.bindString(8, chapterList);
        }
        // Bound without a null check since the long can't be null; an unset value stores 0.
        stmt.bindLong(9, entity.getUpdateTime());
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(10, speaker);
        }
        String broadcastProgressInfo = entity.getBroadcastProgressInfo();
        if (broadcastProgressInfo != null) {
            stmt.bindString(11, broadcastProgressInfo);
        }
        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(12, originData);
        }
        String originData2 = entity.getOriginData2();
        if (originData2 != null) {
            stmt.bindString(13, originData2);
        }
        stmt.bindLong(14, entity.getOrder());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelListDbInfo entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the column where this entity begins in the cursor; a NULL there
        // yields null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public NovelListDbInfo readEntity(Cursor cursor, int offset) {
        // Creates a blank entity and fills it through the three-argument overload, so building a
        // new entity and filling an existing one share one mapping.
        NovelListDbInfo entity = new NovelListDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NovelListDbInfo entity, int offset) {
        // offset + n reads the column of ordinal n; for a cursor whose entity starts at 0, offset
        // + 8 is UPDATE_TIME. Each text column checks isNull first, so a NULL stays null rather
        // than being read as a string.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterList(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No isNull check here: the column is NOT NULL, so getLong always has a value to read.
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setSpeaker(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBroadcastProgressInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOriginData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOriginData2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrder(cursor.getLong(offset + 13));
        entity.setExtra(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(NovelListDbInfo entity, long rowId) {
        // The key is the caller's novelId, so the SQLite rowId is ignored and the entity is left
        // unchanged.
        return entity.getNovelId();
    }

    @Override
    public String getKey(NovelListDbInfo entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getNovelId() : null;
    }

    @Override
    public boolean hasKey(NovelListDbInfo entity) {
        return entity.getNovelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, telling AbstractDao that rows of this table may be updated
        // in place.
        return true;
    }
}
