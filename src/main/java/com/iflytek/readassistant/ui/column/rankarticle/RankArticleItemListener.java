/*
 * Handles taps on a ranking article row. Play either toggles pause on the article already being
 * broadcast, or builds a playlist from every article row in the adapter's data and starts
 * broadcasting from the tapped article. Detail records statistics, stores the same kind of
 * playlist in PlayListManager with the tapped article as current, and opens the article page in
 * the browser. Both paths skip the header and guide items and read the adapter's data source and
 * context.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.column.ColumnArticleActionListener;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 排行榜文章项操作响应（典型为播放、详情）
 */
final class RankArticleItemListener implements ColumnArticleActionListener {
	// 排行榜文章列表adapter
	final RankArticleAdapter adapter;

	RankArticleItemListener(RankArticleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onPlayClick(ArticleInfo articleInfo) {
		// A null article only shows a toast through the adapter's context and records no
		// statistics.
		if (null == articleInfo) {
			ToastUtils.show(adapter.context, "文章为空");
			return;
		}
		// 数据统计
		DataStatisticsHelper.recordOpEvent("FT03019",
				EventExtraBuilder.create()
						.setExtra("d_articleid", articleInfo.getArticleId())
						.setExtra("d_title", articleInfo.getTitle()));
		// 判断该文章是否正在播报
		if (DocumentUtil.isCurrentArticleInfo(articleInfo)) {
			// 暂停播报
			DocumentBroadcastControllerImpl.getInstance().togglePlayPause();
		} else { // 播放文章
			List<ContentItem<CardsInfo>> contentDataList = adapter.dataSource
					.getItems();
			// When the data list is empty, nothing is broadcast.
			if (!CollectionUtils.isEmpty(contentDataList)) {
				// 播放列表
				List<Readable> readableList = new ArrayList<Readable>();
				Readable currReadable = null;
				for (ContentItem<CardsInfo> item : contentDataList) {
					// 跳过栏目信息项(1)和引导项(2)
					if (null == item || null == item.data
							|| 1 == item.type
							|| 2 == item.type) {
						continue;
					}
					// Each row contributes only its first article, so every card adds at most one
					// playlist entry.
					ArticleInfo articleInfo_ = item.data.getFirstArticle();
					if (null == articleInfo_) {
						continue;
					}
					// 构造PlayListItem
					PlayListItem playlistItem = new PlayListItem();
					playlistItem.setSource(ArticleSource.column_article_list);
					// Every entry is stamped with the time at which the playlist is built.
					playlistItem.setUpdateTime(System.currentTimeMillis());
					// 判断文章是否支持语音合成
					TtsSource ttsType = ItemConverter.isItemEnabled(articleInfo_) ?
							TtsSource.SERVER_TTS : TtsSource.SERVER_AUDIO;
					// Articles that ItemConverter reports as enabled are read by server speech
					// synthesis and the others use server audio. The metadata generated for that
					// source also supplies the origin id.
					MetaData metaData = MetaDataUtils.generateMetaData(
							articleInfo_, ttsType);
					playlistItem.setMetaData(metaData);
					playlistItem.setOriginId(metaData.getOriginId());
					// 构造readable
					Readable readable = new CommonReadable(playlistItem);
					readableList.add(readable);
					// 设置当前Readable
					if (articleInfo_ == articleInfo) {
						// The match is by reference, so the tapped article must be the same object
						// held in the data source. If nothing matches, currReadable stays null and
						// indexOf passes -1 as the start index.
						currReadable = readable;
					}
					// Every entry's read progress is set to 0 out of 1.
					readable.updateReadPercent(0, 1);
				}
				// 开始播放
				DocumentBroadcastControllerImpl.getInstance().broadcast(
						readableList, readableList.indexOf(currReadable),
						DocumentSource.COLUMN);
			}
		}
	}

	@Override
	public final void onDetailClick(ArticleInfo articleInfo) {
		if (null == articleInfo) {
			ToastUtils.show(adapter.context, "文章为空");
			return;
		}
		// 数据统计
		DataStatisticsHelper.recordOpEvent("FT03020",
				EventExtraBuilder.create()
						.setExtra("d_articleid", articleInfo.getArticleId())
						.setExtra("d_title", articleInfo.getTitle()));
		// 记录点击
		RecommendStatisticsHelper.getInstance().recordArticleClickEvent(
				articleInfo);
		// 跳转文章详情页
		String contentUrl = articleInfo.getContentUrl();
		// Statistics and the click event are recorded before this check, so a click is counted
		// even when the URL is empty.
		if (StringUtils.isEmpty(contentUrl)) {
			ToastUtils.show(adapter.context, "文章详情地址为空");
			return;
		}
		// The playlist is built as in onPlayClick, but it is stored in PlayListManager with the
		// tapped article as current instead of being broadcast.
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

				PlayListItem playListItem = new PlayListItem();
				playListItem.setSource(ArticleSource.column_article_list);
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
				if (articleInfo_ == articleInfo) {
					currReadable = readable;
				}
				readable.updateReadPercent(0, 1);
			}
			// 播放列表
			PlayListManager playListManager = PlayListManager.getInstance();
			playListManager.setDocuments(readables);
			playListManager.setCurrent(currReadable);

		}

		// The page opens with the action flag whether or not a playlist was built.
		BrowserData browserData = BrowserData
				.fromArticleInfo(articleInfo,
						ArticleSource.column_article_list,
								BrowserFlag.FLAG_SHOW_WITH_ACTION);
		// 启动文章详情activity
		ActivityNavigator.startActivity(adapter.context, browserData);
	}

}
