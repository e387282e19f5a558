/*
 * Maps SubCardListDbInfo to sub_article_list through greenDAO's AbstractDao, using a Long key that
 * SQLite generates. Unlike the string-keyed DAOs here, an insert with a null id lets AUTOINCREMENT
 * assign one, and updateKeyAfterInsert copies it into the entity. bindValues and readEntity follow
 * the Properties ordinals: bind position is ordinal + 1 and cursor column is offset + ordinal.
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

/** DAO for table "sub_article_list", in the form greenDAO's generator writes. */
public class SubCardListDbInfoDao extends AbstractDao<SubCardListDbInfo, Long> {

    public static final String TABLENAME = "sub_article_list";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property CardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property CardsType = new Property(2, String.class, "cardsType", false, "CARDS_TYPE");
        public final static Property CardsTemplate = new Property(3, String.class, "cardsTemplate", false, "CARDS_TEMPLATE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * articleIds is stored in ORIGIN_IDS, so queries must go through this Property to reach
         * the right column.
         */
        public final static Property ArticleIds = new Property(5, String.class, "articleIds", false, "ORIGIN_IDS");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property SubscribeJson = new Property(7, String.class, "subscribeJson", false, "SUBSCRIBE_JSON");
    }

    public SubCardListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT. It aliases the rowid, and a NULL bound to it
        // makes SQLite pick a value larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"sub_article_list\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"CARD_ID\" TEXT," +
                "\"CARDS_TYPE\" TEXT," +
                "\"CARDS_TEMPLATE\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"ORIGIN_IDS\" TEXT," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"SUBSCRIBE_JSON\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sub_article_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubCardListDbInfo entity) {
        // Clearing matters most for the id. A new entity skips binding 1, and only a cleared slot
        // becomes NULL, so SQLite generates the key instead of reusing the last entity's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A set id is bound as is, so inserting an entity that already has one writes that
            // exact key.
            stmt.bindLong(1, id);
        }
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
        String cardsType = entity.getCardsType();
        if (cardsType != null) {
            stmt.bindString(3, cardsType);
        }
        String cardsTemplate = entity.getCardsTemplate();
        if (cardsTemplate != null) {
            stmt.bindString(4, cardsTemplate);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String articleIds = entity.getArticleIds();
        if (articleIds != null) {
            stmt.bindString(6, articleIds);
        }
        stmt.bindLong(7, entity.getUpdateTime());
        String subscribeJson = entity.getSubscribeJson();
        if (subscribeJson != null) {
            stmt.bindString(8, subscribeJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubCardListDbInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read with getLong after an isNull check, so a NULL id comes back as null, not
        // 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SubCardListDbInfo readEntity(Cursor cursor, int offset) {
        SubCardListDbInfo entity = new SubCardListDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubCardListDbInfo entity, int offset) {
        // Same isNull guard as readKey; the other text columns likewise stay null when NULL, while
        // UPDATE_TIME at offset + 6 is NOT NULL and read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardsType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCardsTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArticleIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setSubscribeJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubCardListDbInfo entity, long rowId) {
        // Stores the rowId SQLite returned into the entity, so getKey and hasKey see it after
        // insert. For example, an insert that assigned rowId 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubCardListDbInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SubCardListDbInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
