/*
 * Fills a single ShareData through chained setters and returns that same object from build without
 * copying it.
 */
package com.iflytek.readassistant.biz.share.data;

import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;

/**
 * 集一次分享所需素材
 */
public final class ShareDataBuilder {

    /**
     * Created in the constructor, and every setter writes straight into it.
     */
    ShareData data;

    private ShareDataBuilder() {
        data = new ShareData();
    }

    /**
     * Each call yields a new builder and a new ShareData, so separate shares never share one data
     * object.
     */
    public static ShareDataBuilder create() {
        return new ShareDataBuilder();
    }
    
    /** 设置分享标题 */
    public final ShareDataBuilder setTitle(String title) {
    	data.title = title;
        return this;
    }
    
    /** 设置分享网址 */
    public final ShareDataBuilder setUrl(String url) {
    	data.url = url;
        return this;
    }
    
    /** 设置分享描述 */
    public final ShareDataBuilder setDescription(String description) {
    	data.description = description;
        return this;
    }
    
    /** 设置分享文章 */
    public final ShareDataBuilder setArticleInfo(ArticleInfo articleInfo) {
    	data.articleInfo = articleInfo;
        return this;
    }
    
    /** 设置文档来源 */
    public final ShareDataBuilder setDocumentSource(ArticleSource articleSource) {
    	data.documentSource = articleSource;
        return this;
    }
    
    /** 设置分享的文档对象*/
    public final ShareDataBuilder setDocumentItem(Object documentItem) {
    	data.documentItem = documentItem;
        return this;
    }
    
    /**设置分享类型*/
	public final ShareDataBuilder setShareType(int shareType) {
		// Overrides the MODE_ONE default, and no range check is made on the value.
		data.shareType = shareType;
        return this;
    }
    
    /**
     * Returns the live instance, so setters called after build still change the returned object,
     * and a second build returns the same one.
     */
    public final ShareData build() {
        return data;
    }
}
