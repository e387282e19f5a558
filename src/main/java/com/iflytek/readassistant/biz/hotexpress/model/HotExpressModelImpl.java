/*
 * Implements HotExpressModel by tying the hot express cache, the article list helper and the
 * broadcast controller together and driving paged requests. requestHotExpress asks for page "1"
 * using the sort value of the cached first article, and HotExpressFirstPageCallback refreshes the
 * cache and list from the answer. Through its registration on the DOCUMENT bus, each
 * ReadableChangedEvent may ask for page "2" when playback of the hot express list nears its end,
 * and HotExpressMoreCallback appends the result. The callbacks read and write hasMore and
 * requesting directly, so those fields are the state shared across requests.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 热点新闻model
 * 
 */
public final class HotExpressModelImpl implements HotExpressModel {

	/** 是否存在更多数据 */
	boolean hasMore = true;
	
	/** 本地缓存数据 */
	HotExpressCacheHelper dataCache;
	
	/** 文章列表构造 helper */
	HotExpressReadableListHelper readableListHelper;
	
	/** 播放列表管理 */
	protected DocumentBroadcastControllerImpl playlistManager;
	
	/** 是否正在请求后续 page */
	boolean requesting;
	
	/**
	 * Registering here is what lets onEventBackgroundThread receive DOCUMENT events; the three
	 * helpers come from getInstance and are the same objects the callbacks use through this model.
	 */
	public HotExpressModelImpl() {
		dataCache = HotExpressCacheHelper.getInstance();
		readableListHelper = HotExpressReadableListHelper.getInstance();
		playlistManager = DocumentBroadcastControllerImpl.getInstance();
		EventBusManager.register(this, EventBusType.DOCUMENT);
	}
	
	@Override
	public final CardsInfo getHotExpressCard() {
		return dataCache.getHotExpressCache();
	}

	@Override
	public final int getUpdateCount() {
		return HotExpressCacheHelper.getUpdateCount();
	}

	@Override
	public final void requestHotExpress() {
		Logger.debug("HotExpressModelImpl", "requestHotExpress()");
		// Reset so a new first page re-enables paging until its response reports otherwise.
		hasMore = true;
		// 查询本地缓存的 cardsInfo，并取出第一篇文章的 sort 值
		long lastUpdateTime = 0;
		// With no cache or no first article, lastUpdateTime stays 0.
		CardsInfo cardsInfo = dataCache.getHotExpressCache();
		if (cardsInfo != null) {
			ArticleInfo articleInfo = cardsInfo.getFirstArticle();
			if (articleInfo != null) {
				lastUpdateTime = articleInfo.getSort();
			}
		}
		
		// 请求第一页数据
		HotExpressRequestHelper requestHelper = new HotExpressRequestHelper();
		requestHelper.sendRequest("1", lastUpdateTime,
				new HotExpressFirstPageCallback(this));
	}

	/**
	 * 监听播放控制事件，自动请求下一页接口
	 * <br/>1、当前播放列表不是热点新闻，则跳过
	 * <br/>2、前面已经没有数据了，则跳过
	 * <br/>3、尚有数据，不足 5 个，开始获取下一页接口
	 * <br/>4、获取下一页接口成功，则更新播放列表
	 */
	public final void onEventBackgroundThread(EventBaseParam baseParam) {
		// Other events on the DOCUMENT bus are ignored.
		if (baseParam instanceof ReadableChangedEvent) {
			// 1、当前播放列表不是热点新闻，则跳过
			if (DocumentBroadcastControllerImpl.getInstance().getBroadcastType() != DocumentSource.HOT_EXPRESS_ALL) {
				Logger.debug("HotExpressModelImpl", "prepareReadableList() | currentBroadcastType is not hot express, do nothing");
				return;
			}
			
			// 2、前面已经没有数据了，则跳过
			if (!hasMore) {
				Logger.debug("HotExpressModelImpl", "prepareReadableList()| hasMore is false, do nothing");
				return;
			}

			List<Readable> list = playlistManager.getReadables();
			if (CollectionUtils.isEmpty(list)) {
				Logger.debug("HotExpressModelImpl", "prepareReadableList()| list is empty");
				return;
			}
			
			// 3、尚有数据，不足 5 个，开始获取下一页接口
			int currentIndex = playlistManager.getCurrentIndex();
			Logger.debug("HotExpressModelImpl", "prepareReadableList()| currentIndex= " + currentIndex);
			// Fetch only when five or fewer items remain from the current index: with 20
			// readables, index 14 leaves 6 and returns, while index 15 leaves 5 and goes on.
			if (list.size() - currentIndex > 5) {
				Logger.debug("HotExpressModelImpl", "prepareReadableList()| currentIndex is not need prepare");
				return;
			}
			
			// The last readable's metadata supplies the sort value used as the cursor for the next
			// page.
			Readable readable = list.get(list.size() - 1);
			if (!(readable instanceof CommonReadable)) {
				Logger.debug("HotExpressModelImpl", "prepareReadableList()| it is not CommonReadable");
				return;
			}
			
			ArticleInfo articleInfo = MetaDataUtils
					.extractArticleInfo(((CommonReadable) readable)
							.getPlayListItem().getMetaData());
			if (articleInfo == null) {
				Logger.debug("HotExpressModelImpl", "prepareReadableList()| articleInfo is null");
				return;
			}
			
			// Only one next-page request runs at a time; HotExpressMoreCallback clears this flag
			// on both result and error.
			if (requesting) {
				Logger.debug("HotExpressModelImpl", "prepareReadableList()| is requesting, do nothing");
				return;
			}
			
			// 发起请求
			requesting = true;
			// 取最后一篇文章的 sort 值
			long lastUpdateTime = articleInfo.getSort();
			HotExpressRequestHelper requestHelper = new HotExpressRequestHelper();
			// Unlike the first page, the cursor here comes from the end of the playlist rather
			// than from the cache.
			requestHelper.sendRequest("2",
					lastUpdateTime, new HotExpressMoreCallback(this));
		}
	}

}
