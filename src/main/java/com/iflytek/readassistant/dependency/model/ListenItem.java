/*
 * Represents one listened item built from a database record. fromRecord copies the record's
 * identifiers, source, order and update time, and turns the stored article into an ArticleInfo
 * through ModelConverter. Order and update time have getters but no setters, so within this class
 * only fromRecord sets them.
 */
package com.iflytek.readassistant.dependency.model;

import java.io.Serializable;

import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.db.entity.ListenItemRecord;

/**
 * 收听条目信息
 *
 */
public final class ListenItem implements Serializable {

    private String itemSid; // 条目标识
    private String itemCid; // 文章id
    private String source; // 文章来源
    /**
     * Starts at -1 for an item created with new; fromRecord replaces it with the record's order.
     */
    private long order = -1L; // 排序

    private ArticleInfo articleInfo; // 文章信息
	/**
	 * Copied from the record by fromRecord; with no setter, an item created with new keeps 0.
	 */
	private long updateTime;
    
    public static ListenItem fromRecord(ListenItemRecord record) {
    	// A null record yields null instead of an empty item, so callers must check the result.
    	ListenItem item = null;
    	if (record != null) {
    		item = new ListenItem();
    		item.itemSid = record.itemSid;
    		item.itemCid = record.itemCid;
    		item.source = record.source;
    		item.articleInfo = ModelConverter.convertItem(record.article);
    		item.order = record.order;
    		item.updateTime = record.updateTime;
    	}
        return item;
    }
    
    public final String getItemSid() {
        return itemSid;
    }

    public final void setItemSid(String itemSid) {
    	this.itemSid = itemSid;
    }

    public final String getItemCid() {
    	return itemCid;
    }

    public final void setItemCid(String itemCid) {
    	this.itemCid = itemCid;
    }

    public final String getSource() {
		return source;
	}

    public final void setSource(String source) {
		this.source = source;
	}
    
    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }
    
    public final long getOrder() {
		return order;
	}
    
    public final long getUpdateTime() {
		return updateTime;
	}
    
    @Override
    public final String toString() {
        return "ListenItem{" +
                "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticleInfo=" + articleInfo +
                ", mOrder=" + order +
                ", mUpdateTime=" + updateTime + 
                '}';
    }
}
