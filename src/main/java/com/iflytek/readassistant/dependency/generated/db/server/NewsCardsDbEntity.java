/*
 * Holds one row of the news_cards table. NewsCardsDbInfoDao reads each column into these fields
 * through the setters and writes them back through the getters. Every field is a String or a boxed
 * Long, so null stands for a NULL column.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/** greenDAO entity of table news_cards. */
public class NewsCardsDbEntity {
    /**
     * This is the primary key. It stays null until the row is inserted, when the DAO's
     * updateKeyAfterInsert stores the new row id here.
     */
    private Long id;
    private String cardId;
    /**
     * Stored in the CHANNEL_ID column, not in a column named after this field.
     */
    private String category;
    private String cardsType;
    private String cardsTemplate;
    private String title;
    /**
     * Kept as one String in the ORIGIN_IDS column; the DAO neither splits nor checks it.
     */
    private String articleIds;
    private Long updateTime;
    /**
     * Stored as text exactly as given; nothing in the DAO parses it.
     */
    private String themeListJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCardsType() {
        return cardsType;
    }

    public void setCardsType(String cardsType) {
        this.cardsType = cardsType;
    }

    public String getCardsTemplate() {
        return cardsTemplate;
    }

    public void setCardsTemplate(String cardsTemplate) {
        this.cardsTemplate = cardsTemplate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleIds() {
        return articleIds;
    }

    public void setArticleIds(String articleIds) {
        this.articleIds = articleIds;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getThemeListJson() {
        return themeListJson;
    }

    public void setThemeListJson(String themeListJson) {
        this.themeListJson = themeListJson;
    }
}
