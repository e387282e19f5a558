package com.iflytek.readassistant.dependency.model;

/**
 * 作者信息: the source an article comes from (ArticleInfo "author_info"), which is the
 * subscription of that id.
 */
public class ArticleSource2 extends SubscribeInfo {

    public void setSourceId(String sourceId) {
        setId(sourceId);
    }

    public void setSourceUrl(String sourceUrl) {
        setLinkUrl(sourceUrl);
    }

    public String getSourceName() {
        return getName();
    }

    public void setSourceName(String sourceName) {
        setName(sourceName);
    }

    public void setIconUrl(String iconUrl) {
        setImageUrl(iconUrl);
    }
}
