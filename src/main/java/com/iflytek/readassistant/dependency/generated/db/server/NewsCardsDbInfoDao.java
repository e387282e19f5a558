/*
 * Maps NewsCardsDbEntity objects to rows of the news_cards SQLite table, with greenDAO's
 * AbstractDao driving the calls. On writes it passes a prepared statement to bindValues; on reads
 * it passes a cursor and a column offset to readEntity or readKey. After an insert it calls
 * updateKeyAfterInsert to copy the new row id into the entity. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes 1 to 9 and the cursor offsets 0 to 8 all follow one order,
 * so a new column must go in the same place in all four.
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

/** DAO for table "news_cards", in the form greenDAO's generator writes. */
public class NewsCardsDbInfoDao extends AbstractDao<NewsCardsDbEntity, Long> {

    public static final String TABLENAME = "news_cards";

    /**
     * Column metadata used to build queries. Each Property gives the ordinal, Java type, entity
     * field name, primary-key flag and SQL column. So ChannelId refers to the category field, and
     * ArticleIds refers to the ORIGIN_IDS column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property ChannelId = new Property(2, String.class, "category", false, "CHANNEL_ID");
        public final static Property CardsType = new Property(3, String.class, "cardsType", false, "CARDS_TYPE");
        public final static Property CardsTemplate = new Property(4, String.class, "cardsTemplate", false, "CARDS_TEMPLATE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property ArticleIds = new Property(6, String.class, "articleIds", false, "ORIGIN_IDS");
        public final static Property UpdateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ThemeListJson = new Property(8, String.class, "themeListJson", false, "THEME_LIST_JSON");
    }

    public NewsCardsDbInfoDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With true, IF NOT EXISTS is added, so running this on a database that already has the
        // table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when a row is
        // inserted with ID left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"news_cards\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"CARD_ID\" TEXT," +
                "\"CHANNEL_ID\" TEXT," +
                "\"CARDS_TYPE\" TEXT," +
                "\"CARDS_TEMPLATE\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"ORIGIN_IDS\" TEXT," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"THEME_LIST_JSON\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"news_cards\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsCardsDbEntity entity) {
        // Clearing first matters because one statement can be reused for several entities. A null
        // field below is then left unbound, which SQLite reads as NULL, instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves ID unbound, so AUTOINCREMENT picks the key; a set id writes that exact
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
        String cardsType = entity.getCardsType();
        if (cardsType != null) {
            stmt.bindString(4, cardsType);
        }
        String cardsTemplate = entity.getCardsTemplate();
        if (cardsTemplate != null) {
            stmt.bindString(5, cardsTemplate);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String articleIds = entity.getArticleIds();
        if (articleIds != null) {
            stmt.bindString(7, articleIds);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }
        String themeListJson = entity.getThemeListJson();
        if (themeListJson != null) {
            stmt.bindString(9, themeListJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsCardsDbEntity entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key column as null instead of a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NewsCardsDbEntity readEntity(Cursor cursor, int offset) {
        NewsCardsDbEntity entity = new NewsCardsDbEntity();
        // Fills a new empty entity through the overload below, so both read paths use the same
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsCardsDbEntity entity, int offset) {
        // offset is where this table's columns begin in the cursor row, and column k sits at
        // offset + k. For example, with offset 0, UPDATE_TIME is read from index 7 and
        // THEME_LIST_JSON from index 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCardsType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCardsTemplate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArticleIds(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setThemeListJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsCardsDbEntity entity, long rowId) {
        // rowId is the id SQLite reports for the new row. Because ID is INTEGER PRIMARY KEY, it
        // equals the stored ID, and storing it lets later updates and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsCardsDbEntity entity) {
        // Accepts a null entity and returns a null key for it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewsCardsDbEntity entity) {
        // The entity must not be null, since getId is called on it directly; an entity without an
        // id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements on these entities.
        return true;
    }
}
