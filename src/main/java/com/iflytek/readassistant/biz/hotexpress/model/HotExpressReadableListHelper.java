/*
 * Holds the accumulated hot express articles and turns them into playable CommonReadable items.
 * The shared instance starts from the cached card's articles. The first-page callback replaces the
 * list with a clear and add, and the next-page callback appends with a refresh. On a refresh the
 * whole list is rebuilt and handed to the broadcast controller at the current index, but only
 * while hot express is the source being broadcast.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点新闻文章列表数据构造辅助类
 * 
 */
public class HotExpressReadableListHelper {

	private static HotExpressReadableListHelper instance = null;
	
	/**
	 * Double-checked creation: the second null check inside the lock stops two threads that both
	 * saw null from each creating an instance.
	 */
	public static final HotExpressReadableListHelper getInstance() {
		if (instance == null) {
			synchronized (HotExpressReadableListHelper.class) {
				if (instance == null) {
					instance = new HotExpressReadableListHelper();
				}
			}
		}
		return instance;
	}
	
	/** 文章列表 */
	private List<ArticleInfo> articleInfoList;
	
	/**
	 * Seeds the list from the cache so readables exist before any request returns; a missing cache
	 * or empty card leaves the list empty.
	 */
	public HotExpressReadableListHelper() {
		articleInfoList = new ArrayList<ArticleInfo>();
		
		// 用本地缓存初始化
		HotExpressCacheHelper dataCache = HotExpressCacheHelper.getInstance();
		CardsInfo cardsInfo = dataCache.getHotExpressCache();
		if (cardsInfo != null) {
			List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
			if (!CollectionUtils.isEmpty(articleInfoList)) {
				this.articleInfoList.addAll(articleInfoList);
			}
		}
	}
	
	public final void addArticleInfoList(List<ArticleInfo> articleInfoList,
			boolean refreshPlayList) {
		Logger.debug("HotExpressReadableListHelper", "addArticleInfoList() | articleInfoList = " + articleInfoList);
		// Null or empty input changes nothing and triggers no refresh.
		if (CollectionUtils.isEmpty(articleInfoList)) {
			return;
		}
		
		this.articleInfoList.addAll(articleInfoList);
		
		if (refreshPlayList) {
			// 刷新播放列表
			tryRefreshHotExpressPlayList();
		}
	}
	
	public final void clearArticleInfoList() {
		Logger.debug("HotExpressReadableListHelper", "clearArticleInfoList()");
		this.articleInfoList.clear();
	}
	
	/**
	 * Builds a new list on every call from all stored articles, skipping nulls, each tagged with
	 * server TTS and the hot_express source; with setGlobalRead each readable also gets
	 * updateReadPercent(0, 1).
	 */
	public final List<Readable> getReadableList(boolean setGlobalRead) {
		List<Readable> readableList = new ArrayList<Readable>();
		
		for(ArticleInfo articleInfo : articleInfoList) {
			if (articleInfo == null) {
				continue;
			}
			
			PlayListItem item = DataUtils.createItemEntry(
					MetaDataUtils.generateMetaData(articleInfo, TtsSource.SERVER_TTS), ArticleSource.hot_express);
			CommonReadable commonReadable = new CommonReadable(item);
			
			if (setGlobalRead) {
				commonReadable.updateReadPercent(0, 1);
			}
			
			readableList.add(commonReadable);
		}
		
		return readableList;
	}
	
	/**
	 * 方法说明：尝试刷新当前正在听的热点列表，若当前正在听，则自动刷新列表并保持播放状态
	 */
	private void tryRefreshHotExpressPlayList() {
		// 若当前正在听热点新闻，则更新列表
		Logger.debug("HotExpressReadableListHelper", "tryRefreshHotExpressPlayList()");
		DocumentBroadcastControllerImpl playlistManager = DocumentBroadcastControllerImpl
				.getInstance();
		if (playlistManager.getBroadcastType() != DocumentSource.HOT_EXPRESS_ALL) {
			Logger.debug("HotExpressReadableListHelper", "tryRefreshHotExpressPlayList() | currentBroadcastType is not hot express, do nothing");
			return;
		}
		
		// Rebuilt from the full stored list; after an append the earlier articles keep their
		// positions, so reusing the current index keeps the listener at the same place.
		List<Readable> readableList = getReadableList(false);
		if (readableList.isEmpty()) {
			Logger.debug("HotExpressReadableListHelper", "tryRefreshHotExpressPlayList() | readableList is null");
			return;
		}
		// Play state and index are read right before broadcasting so the new list continues,
		// playing or paused, from the same position.
		boolean isPlaying = DocumentBroadcastControllerImpl.getInstance().isPlaying();
		int documentIndex = DocumentBroadcastControllerImpl.getInstance().getCurrentIndex();
		
		DocumentBroadcastControllerImpl.getInstance().broadcast(readableList,
				documentIndex, DocumentSource.HOT_EXPRESS_ALL, isPlaying, true);
	}
	
}
