/*
 * Maps ArticleDbEntity to the meta_article SQLite table for greenDAO. Properties, createTable,
 * bindValues and readEntity share one column order. Property ordinal i is column i in the CREATE
 * statement, bind index i + 1 on insert or update, and cursor column offset + i on read, so adding
 * or moving a column means changing all four together. The key is the String ORIGIN_ID rather than
 * a row id, which is why updateKeyAfterInsert, getKey and hasKey all go through getOriginId.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "meta_article", in the form greenDAO's generator writes. */
public class MetaArticleDbInfoDao extends AbstractDao<ArticleDbEntity, String> {

    /**
     * greenDAO uses this table name, and createTable and dropTable quote the same name literally.
     */
    public static final String TABLENAME = "meta_article";

    /**
     * Column metadata for AbstractDao. The first argument is the ordinal that fixes column order,
     * the fourth marks the primary key, and the last is the SQL column name.
     */
    public static class Properties {
        /**
         * OriginId is the only property flagged as the primary key.
         */
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ContentUrl = new Property(3, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property AuthorInfo = new Property(4, String.class, "authorInfo", false, "AUTHOR_INFO");
        public final static Property UpdateTime = new Property(5, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property MiddleImageList = new Property(6, String.class, "middleImageList", false, "MIDDLE_IMAGE_LIST");
        public final static Property ShareUrl = new Property(7, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Template = new Property(9, String.class, "template", false, "TEMPLATE");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property SourceName = new Property(12, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property SubscribeInfo = new Property(13, String.class, "subscribeInfo", false, "SUBSCRIBE_INFO");
        public final static Property MediaInfo = new Property(14, String.class, "mediaInfo", false, "MEDIA_INFO");
        public final static Property SourceUrl = new Property(15, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property LargeImageList = new Property(16, String.class, "largeImageList", false, "LARGE_IMAGE_LIST");
        /**
         * Boolean and Integer properties live in INTEGER columns and are converted in bindValues
         * and readEntity.
         */
        public final static Property Synthetic = new Property(17, Boolean.class, "synthetic", false, "SYNTHETIC");
        public final static Property Duration = new Property(18, Long.class, "duration", false, "DURATION");
        public final static Property BroadcastCount = new Property(19, Integer.class, "broadcastCount", false, "BROADCAST_COUNT");
        public final static Property Sort = new Property(20, Long.class, "sort", false, "SORT");
        public final static Property Extra = new Property(21, String.class, "extra", false, "EXTRA");
    }

    /**
     * All statement and cursor handling beyond the overrides below comes from AbstractDao.
     */
    public MetaArticleDbInfoDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORIGIN_ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects an entity whose originId is
        // null, while every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"meta_article\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"ARTICLE_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"CONTENT_URL\" TEXT," +
                "\"AUTHOR_INFO\" TEXT," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"MIDDLE_IMAGE_LIST\" TEXT," +
                "\"SHARE_URL\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"TEMPLATE\" TEXT," +
                "\"STATUS\" INTEGER," +
                "\"CONTENT\" TEXT," +
                "\"SOURCE_NAME\" TEXT," +
                "\"SUBSCRIBE_INFO\" TEXT," +
                "\"MEDIA_INFO\" TEXT," +
                "\"SOURCE_URL\" TEXT," +
                "\"LARGE_IMAGE_LIST\" TEXT," +
                "\"SYNTHETIC\" INTEGER," +
                "\"DURATION\" INTEGER," +
                "\"BROADCAST_COUNT\" INTEGER," +
                "\"SORT\" INTEGER," +
                "\"EXTRA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meta_article\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleDbEntity entity) {
        // Null fields below are skipped rather than bound, so clearing first keeps a reused
        // statement from carrying the previous entity's value, and an unbound parameter is NULL.
        // For example, after an entity with a title, one whose title is null inserts NULL at index
        // 3.
        stmt.clearBindings();
        String originId = entity.getOriginId();
        if (originId != null) {
            // Bind indices are one-based, so property ordinal 0 goes to index 1.
            stmt.bindString(1, originId);
        }
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }
        String authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(5, authorInfo);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }
        String middleImageList = entity.getMiddleImageList();
        if (middleImageList != null) {
            stmt.bindString(7, middleImageList);
        }
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(8, shareUrl);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(10, template);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer values widen to long because bindLong is the only integer binder.
            stmt.bindLong(11, status);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(13, sourceName);
        }
        String subscribeInfo = entity.getSubscribeInfo();
        if (subscribeInfo != null) {
            stmt.bindString(14, subscribeInfo);
        }
        String mediaInfo = entity.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(15, mediaInfo);
        }
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(16, sourceUrl);
        }
        String largeImageList = entity.getLargeImageList();
        if (largeImageList != null) {
            stmt.bindString(17, largeImageList);
        }
        Boolean synthetic = entity.getSynthetic();
        if (synthetic != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(18, synthetic ? 1L : 0L);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(19, duration);
        }
        Integer broadcastCount = entity.getBroadcastCount();
        if (broadcastCount != null) {
            stmt.bindLong(20, broadcastCount);
        }
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(21, sort);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    /**
     * The platform SQLiteStatement is wrapped so that both overloads share the binding code above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleDbEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads ORIGIN_ID, the first column at offset, and keeps SQL NULL as null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    /**
     * Builds a fresh entity and fills it through the three-argument overload.
     */
    @Override
    public ArticleDbEntity readEntity(Cursor cursor, int offset) {
        ArticleDbEntity entity = new ArticleDbEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleDbEntity entity, int offset) {
        // offset is where this entity's columns start in the cursor, so column offset + i holds
        // property ordinal i; with offset 0, column 10 is STATUS and is read through getInt.
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthorInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // isNull is checked first so that a NULL column gives null rather than a number.
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMiddleImageList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTemplate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSourceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSubscribeInfo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMediaInfo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSourceUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLargeImageList(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Any nonzero SYNTHETIC reads as true, so a stored 2 also becomes true, and NULL stays
        // null.
        entity.setSynthetic(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setDuration(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBroadcastCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSort(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setExtra(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * The key is the caller-supplied originId, so the SQLite rowId is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(ArticleDbEntity entity, long rowId) {
        return entity.getOriginId();
    }

    /**
     * Null-safe, because a null entity has a null key.
     */
    @Override
    public String getKey(ArticleDbEntity entity) {
        return entity != null ? entity.getOriginId() : null;
    }

    /**
     * Unlike getKey, this dereferences entity, so callers must pass a non-null entity; an entity
     * without an originId counts as keyless.
     */
    @Override
    public boolean hasKey(ArticleDbEntity entity) {
        return entity.getOriginId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
