package com.iflytek.readassistant.business.usershare.model;

import com.iflytek.readassistant.dependency.model.ArticleInfo;

/** An article listed in the detail of a share card. */
public final class OfflineItemModel {
    private ArticleInfo articleInfo;

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }
}
