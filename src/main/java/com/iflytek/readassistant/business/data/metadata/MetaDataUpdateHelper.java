/*
 * Process-wide singleton that answers per-article progress, read flag, body text, source page and
 * result-from queries through in-memory caches backed by the metadata database. Getters check
 * their cache first, then query the database on the calling thread and cache what they found.
 * Setters update the cache at once and post a task to one background HandlerThread. That task
 * reloads the row and updates it, and the tasks run one at a time in posting order. Because the
 * cache is written before the database, a getter called right after a setter already sees the new
 * value.
 */
package com.iflytek.readassistant.business.data.metadata;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.contentlist.cache.MemoryCache;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.MetaDataDbHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 元数据数据部分进度更新
 *
 */
public class MetaDataUpdateHelper {

	private final Handler handler;

	private static volatile MetaDataUpdateHelper instance;

	/**
	 * 元数据数据库操作对象
	 */
	MetaDataDbHelper metaDataDb = DbHelperFactory.getDataHelper(ReadAssistantApp.getAppContext());

	/**
	 * 获取实例
	 *
	 * @return
	 */
	public static final MetaDataUpdateHelper getInstance() {
		// Double-checked locking. The volatile field lets the unlocked first check see a fully
		// built helper, and the second check under the lock stops two threads from each creating a
		// helper and a worker thread.
		if (null == instance) {
			synchronized (MetaDataUpdateHelper.class) {
				if (null == instance) {
					instance = new MetaDataUpdateHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * 构造方法
	 */
	private MetaDataUpdateHelper() {
		// 初始化异步线程
		HandlerThread thread = new HandlerThread("MetaDataUpdateHelper");
		thread.setPriority(Thread.MIN_PRIORITY + 1);
		thread.start();
		// getLooper is only usable after start(), so this order must be kept.
		handler = new Handler(thread.getLooper());
	}

	/**
	 * 播放进度缓存
	 */
	private MemoryCache<String, Double> progressCache = new MemoryCache<String, Double>();

	/**
	 * 获取听过到的进度百分比
	 *
	 * @param originId
	 * @return
	 */
	public final double getProgress(String originId) {
		Double t = progressCache.get(originId);
		if (null != t) {
			return t;
		}
		MetaData metaData = metaDataDb.query(originId);
		if (null != metaData) {
			t = metaData.getBroadcastPercent();
			progressCache.put(originId, t);
		}
		// Returns 0 when neither the cache nor the database has the article. That miss is not
		// cached, so later calls query the database again.
		return null != t ? t : 0;
	}

	/**
	 * 将进度保存到数据库<br>本方法异步调用
	 *
	 * @param originId
	 * @param percent
	 */
	public final void setProgress(String originId, double percent) {
		// 缓存播放进度数据
		progressCache.put(originId, percent);
		// 异步保存
		handler.post(new MetaProgressTask(this, originId, percent));
	}

	/**
	 * 已读标记缓存
	 */
	private MemoryCache<String, Boolean> readFlagCache = new MemoryCache<String, Boolean>();

	/**
	 * 判断原文章是否已听
	 *
	 * @param originId
	 * @return
	 */
	public final boolean isRead(String originId) {
		Boolean t = readFlagCache.get(originId);
		if (null != t) {
			return t;
		}
		MetaData metaData = metaDataDb.query(originId);
		if (null != metaData) {
			t = metaData.isReaded();
			readFlagCache.put(originId, t);
		}
		// A missing article reads as not read, and the miss is not cached.
		return null != t ? t : false;
	}

	/**
	 * 标记文章已听<br>本方法异步调用
	 *
	 * @param metaData
	 */
	public final void markArticleRead(MetaData metaData) {
		if (null != metaData) {
			// Also flags the caller's own object, so whoever holds this MetaData sees the change
			// without reloading it.
			metaData.setReaded(true);
			markRead(metaData.getOriginId());
		}
	}

	/**
	 * 标记文章已听<br>本方法异步调用
	 *
	 * @param originId
	 */
	public final void markRead(String originId) {
		// The cache is set first so that isRead returns true at once, before the background write
		// has run.
		readFlagCache.put(originId, true);
		handler.post(new MarkReadTask(this, originId));
	}

	// 正文内容缓存
	private MemoryCache<String, String> contentCache = new MemoryCache<String, String>();

	/**
	 * 获取文章正文
	 *
	 * @param originId
	 * @return
	 */
	public final String getContent(String originId) {
		Logger.debug("MetaDataUpdateHelper", "getContent()| originId= " + originId);
		String t = contentCache.get(originId);
		// An empty cached body counts as a miss and falls through to the database. Returns null
		// when the row is missing.
		if (!StringUtils.isEmpty(t)) {
			return t;
		}
		MetaData metaData = metaDataDb.query(originId);
		if (null != metaData) {
			t = metaData.getContent();
			contentCache.put(originId, t);
		}
		return t;
	}

	/**
	 * 设置文章正文<br>本方法异步调用
	 *
	 * @param originId
	 * @param content
	 */
	public final void setContent(String originId, String content) {
		// 缓存正文数据
		contentCache.put(originId, content);
		// 异步保存
		handler.post(new ContentUpdateTask(this, originId, content));
	}

	// 内容出处缓存
	private MemoryCache<String, String> sourcePageCache = new MemoryCache<String, String>();

	/**
	 * 获取文章出处信息
	 *
	 * @param originId
	 * @return
	 */
	public final String getSourcePage(String originId) {
		Logger.debug("MetaDataUpdateHelper", "getSourcePage()| originId= " + originId);
		String sourcePageUrl = sourcePageCache.get(originId);
		// Returns null, without caching, when the row is missing or extractArticleInfo cannot
		// build article info from it.
		if (!StringUtils.isEmpty(sourcePageUrl)) {
			return sourcePageUrl;
		}
		MetaData metaData = metaDataDb.query(originId);
		if (null == metaData) {
			return null;
		}
		ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(metaData);
		if (null == articleInfo) {
			return null;
		}
		sourcePageUrl = articleInfo.getSourcePage();
		sourcePageCache.put(originId, sourcePageUrl);
		return sourcePageUrl;
	}

	// 数据来源缓存
	private MemoryCache<String, Integer> resultFromCache = new MemoryCache<String, Integer>();

	/**
	 * 获取文章数据来源
	 *
	 * @param originId
	 * @return
	 */
	public final int getResultFrom(String originId) {
		Logger.debug("MetaDataUpdateHelper", "getResultFrom()| originId= " + originId);
		Integer resultFrom = resultFromCache.get(originId);
		if (null != resultFrom) {
			return resultFrom;
		}
		MetaData metaData = metaDataDb.query(originId);
		if (null == metaData) {
			// Falls back to the fixed value 4, uncached, when there is no row or no article info.
			return 4;
		}
		ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(metaData);
		if (null == articleInfo) {
			return 4;
		}
		resultFrom = articleInfo.getResultFrom();
		resultFromCache.put(originId, resultFrom);
		return resultFrom;
	}

}
