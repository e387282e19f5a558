/*
 * Adapts a PlayListItem to the Readable contract, reading title and content from its MetaData.
 * Reading progress is kept in MetaDataUpdateHelper, keyed by the item's origin id. Content missing
 * from the metadata is fetched by origin id, and the readable counts as available when the stored
 * or fetched content is non-empty. An optional play range limits which stored progress is accepted
 * when resuming, and equality and hashing follow the wrapped item only.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;

/**
 * 基于播放列表条目的可朗读对象
 */
public final class CommonReadable extends Readable {

	private PlayListItem playListItem;

	// 播报的进度范围（比例）：范围外的进度从范围起点开始
	private double playStart = 0;
	private double playEnd = 1;

	public CommonReadable(PlayListItem playListItem) {
		this.playListItem = playListItem;
	}

	/**
	 * There is no check that start is below end or within 0..1; getReadPercent treats the range as
	 * start-inclusive and end-exclusive.
	 */
	public void setPlayRange(double start, double end) {
		playStart = start;
		playEnd = end;
	}

	public PlayListItem getPlayListItem() {
		return playListItem;
	}

	public void setPlayListItem(PlayListItem playListItem) {
		this.playListItem = playListItem;
	}

	@Override
	public String getTitle() {
		return playListItem.getMetaData().getTitle();
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public String getContent() {
		String content = playListItem.getMetaData().getContent();
		if (TextUtils.isEmpty(content)){//条目中没有内容时另行获取
			content = MetaDataUpdateHelper.getInstance().getContent(playListItem.getOriginId());
		}
		return content;
	}

	@Override
	public String getReadUrl() {
		String url = null;
		MetaData metaData = playListItem.getMetaData();
		// An audio URL is returned only when the metadata carries a media label and ItemConverter
		// reports the extracted article info as not enabled; every other case yields null.
		if (metaData != null) {
			ArticleLabel label = metaData.getMediaInfo();
			if (label != null) {
				if (!ItemConverter.isItemEnabled(MetaDataUtils
						.extractArticleInfo(metaData))) {
					url = label.getUrl();
				}
			}
		}
		return url;
	}

	@Override
	public double getReadPercent() {
		double percent = MetaDataUpdateHelper.getInstance().getProgress(playListItem.getMetaData().getOriginId());
		// Stored progress outside the range is replaced by the start: with a range of 0.2 to 0.8,
		// a stored 0.5 stays 0.5, while 0.9 or exactly 0.8 returns 0.2.
		return percent >= playStart && percent < playEnd ? percent : playStart;
	}

	@Override
	public void updateReadPercent(int currentBroadcastIndex, int totalCount) {
		double percent =  1.0 * currentBroadcastIndex / totalCount ;
		// Progress is written both onto the item's metadata and into the helper, under the same
		// origin id that getReadPercent reads back.
		playListItem.getMetaData().setBroadcastPercent(percent);
		MetaDataUpdateHelper.getInstance().setProgress(playListItem.getMetaData().getOriginId(),percent);
	}

	@Override
	public void clearCache() {
		MetaDataUpdateHelper.getInstance().markRead(playListItem.getMetaData().getOriginId());
	}

	@Override
	public boolean isAvailable() {
		return !TextUtils.isEmpty(getContent());
	}

	@Override
	public PlayListItem getDataItem() {
		return playListItem;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		CommonReadable that = (CommonReadable) o;

		return playListItem != null ? playListItem.equals(that.playListItem)
				: that.playListItem == null;

	}

	@Override
	public int hashCode() {
		return playListItem != null ? playListItem.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "CommonReadable{" +
				"mPlayListItem=" + playListItem +
				'}';
	}
}
