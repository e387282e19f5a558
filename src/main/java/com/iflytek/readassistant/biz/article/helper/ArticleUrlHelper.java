package com.iflytek.readassistant.biz.article.helper;

import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.dependency.model.ArticleInfo;

/** The address an article opens at in the browser (its url policy: the content url). */
public final class ArticleUrlHelper {
    private ArticleUrlHelper() {
    }

    public static String getUrl(ArticleInfo articleInfo) {
        return articleInfo == null ? null : articleInfo.getContentUrl();
    }

    public static String getUrl(MetaData metaData) {
        return metaData == null ? null : metaData.getContentUrl();
    }
}
