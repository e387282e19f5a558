/*
 * Holds the inputs for one share: its package-private fields are written by ShareDataBuilder and
 * read through the final getters. Which fields are set depends on the kind of share, so any field
 * except shareType may be null.
 */
package com.iflytek.readassistant.biz.share.data;

import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.route.share.config.ShareMode;

/**
 * 描述一次分享的数据
 */

public final class ShareData {

    // 分享标题
    String title;

    // 分享链接
    String url;

    // 描述
    String description;
    
    // 文章信息
    ArticleInfo articleInfo;

    // 文档来源
    ArticleSource documentSource;
    
    // 分享的文档对象
    Object documentItem;
    
    // 分享类型
    int shareType = ShareMode.MODE_ONE;
    
    public final String getTitle() {
		return title;
	}
    
    public final String getUrl() {
		return url;
	}
    
    public final String getDescription() {
		return description;
	}
    
    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }


    public final ArticleSource getDocumentSource() {
        return documentSource;
    }
    
    public final Object getDocumentItem() {
    	return documentItem;
    }
    
    
    /**
     * Returns ShareMode.MODE_ONE unless the builder set another type.
     */
    public final int getShareType() {
		return shareType;
	}

    @Override
    public final String toString() {
        // shareType is left out of this text, so two objects that differ only in type print the
        // same.
        return "ShareData{" +
                "mTitle='" + title + '\'' +
                ", mUrl='" + url + '\'' +
                ", mDescription='" + description + '\'' +
                ", mArticleInfo=" + articleInfo +
                ", mDocumentSource=" + documentSource +
                ", mDocumentItem=" + documentItem +
                '}';
    }
}
