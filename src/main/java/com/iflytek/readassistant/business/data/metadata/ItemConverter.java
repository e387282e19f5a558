/*
 * Turns stored metadata into an ArticleInfo, and picks the key for an article: a server TTS id or
 * a server audio id, depending on whether the article counts as enabled.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.dependency.model.ArticleInfo;

public final class ItemConverter {
    public static ArticleInfo toItemBean(MetaData metaData) {
        ArticleInfo item;
        if (metaData == null) {
            item = null;
        } else {
            item = MetaDataUtils.extractArticleInfo(metaData);
            if (null == item) {
                // Fallback when extraction fails: copies only title, content, content URL and
                // media info.
                ArticleInfo newItem = new ArticleInfo();
                newItem.setTitle(metaData.getTitle());
                newItem.setContent(metaData.getContent());
                newItem.setContentUrl(metaData.getContentUrl());
                newItem.setMediaInfo(metaData.getMediaInfo());
                item = newItem;
            }
        }
        return item;
    }


    public static boolean isItemEnabled(ArticleInfo articleInfo) {
        // A null article or one without media info counts as enabled; otherwise isSynthetic
        // decides.
        if (articleInfo == null) {
            return true;
        }
        if (articleInfo.getMediaInfo()==null){
            return true;
        }
        return articleInfo.isSynthetic();
    }

    public static String getItemKey(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        } else {
            // Enabled articles get a server TTS id, all others a server audio id.
            return isItemEnabled(articleInfo) ? OriginIdUtils.buildServerTtsId(articleInfo) : OriginIdUtils.buildServerAudioId(articleInfo);
        }
    }
}
