/*
 * Plays the whole ranking list when play all is tapped. It first finds the first item in the
 * adapter's data that has a first article. It then builds one Readable per article row, skipping
 * the header and guide items, and starts a broadcast at that article's position. Nothing plays
 * when the data holds no article, and a null or empty list only logs a warning.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 听全部操作响应，将会实现具体播放逻辑
 */
final class RankArticlePlayAllHandler implements RankArticlePlayAllListener {
	// 排行榜文章列表adapter
	final RankArticleAdapter adapter;

	RankArticlePlayAllHandler(RankArticleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onPlayAll() {
		// 数据统计
		DataStatisticsHelper.recordOpEvent("FT03018");
		// The event is recorded before the empty check, so a tap on an empty list is still
		// counted.
		List<ContentItem<CardsInfo>> contentDataList = adapter.dataSource
				.getItems();
		if (!CollectionUtils.isEmpty(contentDataList)) {
			ArticleInfo firstArticle = null;
			// 获取第一篇文章（如果存在）
			for (ContentItem<CardsInfo> item : contentDataList) {
				// This search checks every item, including the header and the guide, and stops at
				// the first data whose getFirstArticle is not null.
				if (null != item && null != item.data) {
					firstArticle = item.data.getFirstArticle();
					if (null != firstArticle) {
						break;
					}
				}
			}
			// 如果列表中存在文章，播放文章
			if (null != firstArticle) {
				// The data source is read again, and the loop below builds the same kind of
				// playlist as RankArticleItemListener.onPlayClick.
				List<ContentItem<CardsInfo>> contentItems = adapter.dataSource
						.getItems();
				if (!CollectionUtils.isEmpty(contentItems)) {
					Readable currReadable = null;
					List<Readable> readables = new ArrayList<Readable>();
					for (ContentItem<CardsInfo> item : contentItems) {
						// 跳过栏目信息项(1)和引导项(2)
						if (null == item || null == item.data
								|| 1 == item.type
								|| 2 == item.type) {
							continue;
						}
						ArticleInfo articleInfo_ = item.data.getFirstArticle();
						if (null == articleInfo_) {
							continue;
						}
						// 构造PlayListItem
						PlayListItem playListItem = new PlayListItem();
						playListItem
								.setSource(ArticleSource.column_article_list);
						playListItem.setUpdateTime(System.currentTimeMillis());
						// 判断文章是否支持语音合成
						TtsSource ttsType = ItemConverter.isItemEnabled(articleInfo_) ?
								TtsSource.SERVER_TTS : TtsSource.SERVER_AUDIO;
						MetaData metaData = MetaDataUtils.generateMetaData(
								articleInfo_, ttsType);
						playListItem.setMetaData(metaData);
						playListItem.setOriginId(metaData.getOriginId());
						// 构造readable
						Readable readable = new CommonReadable(playListItem);
						readables.add(readable);
						// 设置当前Readable
						if (articleInfo_ == firstArticle) {
							// The match is by reference. If no entry matches, currReadable stays
							// null and broadcast receives -1 as the start index.
							currReadable = readable;
						}
						// Every entry's progress is reset to 0 out of 1.
						readable.updateReadPercent(0, 1);
					}

					// 开始播放
					DocumentBroadcastControllerImpl.getInstance().broadcast(
							readables, readables.indexOf(currReadable),
							DocumentSource.COLUMN);
				}

			}

		} else {
			// Reached for an empty list as well as for a null one.
			Logger.warn("RankArticleAdapter", "onClickPlayAll() | contentDataList is null");
		}
	}

}
