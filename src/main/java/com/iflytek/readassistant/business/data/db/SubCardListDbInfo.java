/*
 * Holds one row of sub_article_list: a nullable Long id that SQLite assigns on insert, card
 * fields, a primitive updateTime and a JSON string. SubCardListDbInfoDao maps each field by
 * position.
 */
package com.iflytek.readassistant.business.data.db;

/** greenDAO entity of table sub_article_list. */
public class SubCardListDbInfo {
    /**
     * Left null on a new entity so the insert lets AUTOINCREMENT pick the id; the DAO writes the
     * assigned rowId back afterwards.
     */
    private Long id;
    private String cardId;
    private String cardsType;
    private String cardsTemplate;
    private String title;
    /**
     * Stored in the column ORIGIN_IDS, not ARTICLE_IDS, as one TEXT value.
     */
    private String articleIds;
    private long updateTime;
    private String subscribeJson;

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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSubscribeJson() {
        return subscribeJson;
    }

    public void setSubscribeJson(String subscribeJson) {
        this.subscribeJson = subscribeJson;
    }
}
