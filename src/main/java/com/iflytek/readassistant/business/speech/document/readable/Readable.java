/*
 * Defines what a readable unit exposes: title, optional subtitle, text, an optional audio URL,
 * stored progress as a fraction, availability and the backing playlist item.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.readassistant.business.data.model.PlayListItem;

/**
 * 可朗读内容的基本单元
 */
public abstract class Readable {

	public abstract String getTitle();

	public abstract String getSubtitle();

	public abstract String getContent();
	
	/**
	 * 获取上次朗读进度
	 */
	public abstract double getReadPercent();
	
	/**
	 * 获取播放音频URL
	 */
	public String getReadUrl() {
		// Null here means there is no audio URL; subclasses override this to supply one.
		return null;
	}
	
	/**
	 * 更新当前朗读进度
	 * @param currentBroadcastIndex 当前朗读的索引位置，从0计数
	 * @param totalCount 总共包含多少可朗读词
	 */
	public abstract void updateReadPercent(int currentBroadcastIndex,
			int totalCount);
	
	public abstract boolean isAvailable();
	
	public abstract PlayListItem getDataItem();

	/**
	 * 清除缓存
	 */
	public void clearCache() {

	}
}
