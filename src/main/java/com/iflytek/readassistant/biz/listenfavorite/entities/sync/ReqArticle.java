/*
 * Holds the article fields of an uploaded listen item and turns them into the generated
 * ArticleItem, replacing each null string with an empty one.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.iflytek.readassistant.dependency.generated.common.entity.ArticleItem;

import java.io.Serializable;

/** The article of an uploaded listen item: its id for server articles, else its text. */
public final class ReqArticle implements Serializable {
    /**
     * Fields that are never set stay null until toArticleItem, which sends them as empty strings.
     */
    private String articleId;
    private String title;
    private String content;
    private String url;
    private String sourceUrl;
    private String sourceName;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Called from ReqListenItem.toRecord, and url becomes contentUrl. For example, articleId null
     * and title "A" give articleId "" and title "A".
     */
    ArticleItem toArticleItem() {
        ArticleItem item = new ArticleItem();
        item.articleId = ReqListenEventInfo.nonNull(articleId);
        item.title = ReqListenEventInfo.nonNull(title);
        item.content = ReqListenEventInfo.nonNull(content);
        item.contentUrl = ReqListenEventInfo.nonNull(url);
        item.sourceUrl = ReqListenEventInfo.nonNull(sourceUrl);
        item.sourceName = ReqListenEventInfo.nonNull(sourceName);
        return item;
    }
}
