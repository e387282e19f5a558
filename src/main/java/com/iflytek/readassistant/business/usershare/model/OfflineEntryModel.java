package com.iflytek.readassistant.business.usershare.model;

import com.iflytek.readassistant.dependency.model.ArticleInfo;

/**
 * A share card of the user: the shared article and its source type ("1" parsed web page, "2"
 * subscription article, "3" own text, "4" column audio).
 */
public final class OfflineEntryModel {
    private String sourceType;
    private ArticleInfo articleInfo;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }
}
