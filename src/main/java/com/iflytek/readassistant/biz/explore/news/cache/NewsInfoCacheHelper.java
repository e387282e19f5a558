/*
 * Keeps one channel's news cards in an in-memory list and a database-backed store, and tracks the
 * update-time range received for each channel. Public calls build Messages and post them to a
 * CacheMessageHandler on one background HandlerThread that every instance shares. Database work,
 * range updates and Id numbering therefore run there one message at a time, in the order sent, and
 * callbacks from those messages run on that thread. The memory list is guarded by lock, and the
 * initialized flag tells readers whether the startup load has finished. filterNews stamps and
 * numbers fresh items, saveNews stores them, and queryCache pages older rows back from the store.
 */
package com.iflytek.readassistant.biz.explore.news.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.explore.cache2.CacheProvider;
import com.iflytek.readassistant.biz.explore.cache2.SubArticleCache;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.LoadDirection;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯缓存工具类
 */
public final class NewsInfoCacheHelper {

	/**
	 * Also names the worker thread.
	 */
	private static final String TAG = "NewsInfoCacheHelper";

	/**
	 * 缓存初始化完成标识，默认是未初始化完成的。
	 */
	volatile boolean initialized = false;

	/**
	 * 频道ID
	 */
	final String channelId;

	/**
	 * Handler对象
	 */
	CacheMessageHandler handler;

	/**
	 * 资讯缓存存储数据
	 */
	SubArticleCache cacheStore;

	private Context context;

	/**
	 * 保护内存缓存的锁对象
	 */
	private final Object lock = new Object();

	/**
	 * 资讯缓存数据，内存缓存信息
	 */
	LinkedList<CardsInfo> newsCache;

	/**
	 * 存放缓存开始和结束时间的容器
	 */
	ConcurrentHashMap<String, NewsTimeCache> timeCaches;

	/**
	 * Created and started by the first constructor call; every helper's handler binds to its
	 * Looper, so messages from all channels queue on this one thread.
	 */
	private static HandlerThread workerThread;

	/**
	 * A null channel id is rejected with a RuntimeException, since the id feeds every query filter
	 * and range key.
	 */
	public NewsInfoCacheHelper(String channelId) {
		if (channelId == null) {
			throw new RuntimeException("channelId is null");
		}
		if (workerThread == null) {
			workerThread = new HandlerThread(TAG);
			// MIN_PRIORITY + 1 is priority 2, which keeps cache work below normal-priority
			// threads.
			workerThread.setPriority(Thread.MIN_PRIORITY + 1);
			workerThread.start();
		}
		this.channelId = channelId;
		this.context = ReadAssistantApp.getAppContext();
		this.timeCaches = new ConcurrentHashMap<>();
		this.cacheStore = CacheProvider.getSubArticleCache(ReadAssistantApp
				.getAppContext());
		this.handler = new CacheMessageHandler(workerThread.getLooper());
	}

	/**
	 * 初始化存放缓存的栈
	 */
	public final void init(final ResultCallback<List<CardsInfo>> callback) {
		Logger.debug(TAG, "init");
		// Only posts MSG_INIT; the load, the callback and setting initialized all happen later on
		// the worker thread.
		Message msg = handler.obtainMessage();
		msg.what = MSG_INIT;
		msg.obj = callback;
		handler.sendMessage(msg);
	}

	/**
	 * 缓存新闻数据
	 *
	 * @param newsItemList
	 *            资讯新闻结合
	 */
	public final void saveNews(LoadDirection direction,
                               List<CardsInfo> newsItemList) {
		// A null or empty list is dropped before memory or database is touched.
		if (newsItemList == null || newsItemList.size() == 0) {
			Logger.warn(TAG, "saveNewsCache list is empty");
			return;
		}

		// The memory list changes at once on the caller's thread, so getCacheCardsList sees the
		// items before the database insert runs.
		appendToCache(direction, newsItemList);

		Message msg = handler.obtainMessage();
		msg.what = MSG_SAVE;
		msg.arg1 = (LoadDirection.pull_down == direction) ? FLAG_INSERT_HEAD
				: FLAG_INSERT_TAIL;
		msg.arg2 = FLAG_INSERT_DB;
		msg.obj = newsItemList;
		handler.sendMessage(msg);
	}

	/**
	 * Pull-down items go to the front in their given order and any other direction goes to the
	 * end; e.g. cache [A,B] with pull_down [X,Y] becomes [X,Y,A,B].
	 */
	void appendToCache(LoadDirection direction, List<CardsInfo> item) {
		if (item == null || item.size() == 0) {
			Logger.warn(TAG, "saveNewsCache list is empty");
			return;
		}
		synchronized (lock) {
			// 内存缓存可能尚未创建
			if (newsCache == null) {
				newsCache = new LinkedList<>();
			}
			if (LoadDirection.pull_down == direction) {
				newsCache.addAll(0, item);
			} else {
				newsCache.addAll(item);
			}
		}
	}

	/**
	 * 缓存查询接口
	 * 
	 * @param lastItem
	 *            起始条数
	 * @param callback
	 *            查询结果回调
	 */
	public void queryCache(CardsInfo lastItem,QueryCallback callback) {
		Message msg = handler.obtainMessage();
		msg.what = NewsInfoCacheHelper.MSG_QUERYCACHE;
		NewsInfoCacheHelper.QueryRequest request = new NewsInfoCacheHelper.QueryRequest();
		request.callback = callback;
		// A null lastItem makes the worker read from the channel's newest row; otherwise the page
		// starts below this card's Id.
		request.item = lastItem;
		msg.obj = request;
		// arg1 carries the page size, so each query returns at most 10 rows.
		msg.arg1 = 10;

		handler.sendMessage(msg);
	}
	
	/**
	 * 获取内存缓存中末尾的一条资讯信息
	 * 
	 * @return 资讯信息
	 */
	public CardsInfo getFirstNews(){
		// Holding lock orders this read with appendToCache, which changes the list under the same
		// lock.
		synchronized (lock) {
			CardsInfo cardsInfo = null;
			if(CollectionUtils.isEmpty(newsCache)){
				Logger.warn(TAG, "getFirstNewsInfo no cache");
			} else {
				cardsInfo = newsCache.getLast();
			}
			return cardsInfo;
		}
	}

	/**
	 * 为给定的新闻列表设置频道、记录时间范围并分配排序ID
	 * 
	 * @param newsItemList
	 *            需要处理的新闻列表
	 * @param callback
	 *            获取处理结果的接口（列表为空时返回null）
	 */
	public void filterNews(LoadDirection direction, List<CardsInfo> newsItemList, FilterCallback callback) {
		// An empty list is answered with null right away on the caller's thread; a non-empty list
		// is answered later on the worker thread.
		if (CollectionUtils.isEmpty(newsItemList)) {
			Logger.warn(TAG, "filterNewsCache response is empty");
			callback.onResult(null);
			return;
		}

		Message msg = handler.obtainMessage();
		msg.what = NewsInfoCacheHelper.MSG_FILTER_CACHE;
		FilterRequest filterRequest = new FilterRequest();
		filterRequest.items = newsItemList;
		filterRequest.callback = callback;
		filterRequest.pullType = direction;
		msg.obj = filterRequest;

		handler.sendMessage(msg);
	}

	/**
	 * 获取内存缓存列表的副本
	 *
	 * @return 缓存列表，未初始化完成或没有缓存时返回null
	 */
	public final ArrayList<CardsInfo> getCacheCardsList() {
		// Null comes back both before init completes and when the store had no rows and nothing
		// was appended.
		ArrayList<CardsInfo> list = null;
		if (!initialized) {
			Logger.debug(TAG, "getCacheCardsList()| cache init not finish, return null");
		} else {
			synchronized (lock) {
				if (newsCache == null) {
					Logger.warn(TAG, "getCacheCardsList()| no cache");
				} else {
					list = new ArrayList<>(newsCache);
				}
			}
		}
		return list;
	}

	/**
	 * initial cache
	 */
	private static final int MSG_INIT = 1;

	/**
	 * save news to cache
	 */
	private static final int MSG_SAVE = 2;

	/**
	 * query news from cache
	 */
	private static final int MSG_QUERYCACHE = 3;

	/**
	 * save cache time to database
	 */
	private static final int MSG_SAVE_TIMEID = 7;

	/**
	 * filter news from cache
	 */
	private static final int MSG_FILTER_CACHE = 11;

	/**
	 * flag insert header
	 */
	private static final int FLAG_INSERT_HEAD = 0;

	/**
	 * flag insert tail
	 */
	private static final int FLAG_INSERT_TAIL = 1;

	/**
	 * flag insert to database
	 */
	private static final int FLAG_INSERT_DB = 0;

	/**
	 * 在工作线程中处理缓存数据库的query、save操作的Handler
	 */
	final class CacheMessageHandler extends Handler {

		CacheMessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_INIT: {
					Logger.debug(TAG, "MSG_INIT");
					@SuppressWarnings("unchecked")
					ResultCallback<List<CardsInfo>> callback = (ResultCallback<List<CardsInfo>>) msg.obj;
	
					// Loads the newest 10 rows of this channel and, when any come back, assigns
					// newsCache a new list built from them.
					List<CardsInfo> cacheList = cacheStore.query(10, new ChannelFilter(NewsInfoCacheHelper.this));
					if (!CollectionUtils.isEmpty(cacheList)) {
						Logger.debug(TAG, "handleInit default channel  init cache size = " + cacheList.size());
						NewsInfoCacheHelper.this.newsCache = new LinkedList<>(cacheList);
					}
	
					// The callback gets the raw result, which may be null or empty, with -1 as its
					// second argument.
					if (callback != null) {
						callback.onResult(cacheList, -1L);
					}
					// Saved ranges load before the flag is set, and a filter message posted after
					// init is handled after this one, so it sees them.
					loadCacheTimes();
					initialized = true;
					break;
				}
	
				case MSG_SAVE: {
					Logger.debug(TAG, "MSG_SAVE");
	
					if (msg.obj instanceof List) {
						@SuppressWarnings("unchecked")
						List<CardsInfo> newsItemList = (List<CardsInfo>) msg.obj;
						// Writes the whole batch to the store; saveNews has already added it to
						// the memory list.
						cacheStore.insertAll(newsItemList);
					}
					break;
				}
	
				case MSG_QUERYCACHE: {
					Logger.debug(TAG, "MSG_QUERYCACHE");
					QueryCallback queryCallback = null;
					CardsInfo lastItem = null;
					if (msg.obj instanceof QueryRequest) {
						QueryRequest request = (QueryRequest) msg.obj;
						queryCallback = request.callback;
						lastItem = request.item;
					}

					// Zero means no starting card, and TimeWindowFilter then reads from the newest
					// row of the channel.
					long maxCacheTime = 0;
					if (lastItem != null) {
						// The card's Id, not a time, bounds the page: only lower Ids are fetched.
						maxCacheTime = lastItem.getId();
					}
	
					String channel = channelId;
					int limit = msg.arg1;

					TimeWindowFilter filter = new TimeWindowFilter(NewsInfoCacheHelper.this, maxCacheTime, channel, limit);
					List<CardsInfo> cache = cacheStore.query(limit, filter);

					if (cache == null || cache.size() == 0) {
						// 找不到
						if (queryCallback != null) {
							// A null result and an empty result both reach the callback as null.
							queryCallback.onResult(null);
						}
					} else {
						// Rows from the store are older pages, so they go to the tail of the
						// memory list before the caller is told.
						appendToCache(LoadDirection.pull_up, cache);
		
						// 找到
						if (queryCallback != null) {
							queryCallback.onResult(cache);
						}
					}
					break;
				}
				case MSG_SAVE_TIMEID: {
					Logger.debug(TAG, "MSG_SAVE_TIMEID");
	
					if (msg.obj instanceof NewsTimeCache) {
						NewsTimeCache newsTimeCache = (NewsTimeCache) msg.obj;
	
						if (newsTimeCache == null
								|| TextUtils.isEmpty(newsTimeCache.getChannelId())) {
							return;
						}
						Logger.debug(TAG, "cache channelId = "
								+ newsTimeCache.getChannelId() + " getMaxTime = "
								+ newsTimeCache.getMaxTime() + " getMinTime = "
								+ newsTimeCache.getMinTime());
	
						// The map also holds ranges for other channels loaded from settings, so
						// the saved JSON covers all of them, not just this one.
						timeCaches.put(newsTimeCache.getChannelId(), newsTimeCache);
						try {
							JSONObject object = new JSONObject();
							JSONArray array = new JSONArray();
							ConcurrentHashMap.Entry<String, NewsTimeCache> entry;
		
							int index = 0;
							Iterator iterator = timeCaches.entrySet().iterator();
							while (iterator.hasNext()) {
								entry = (ConcurrentHashMap.Entry)iterator.next();
								array.put(index, entry.getValue().toJson());
								++index;
							}
							object.putOpt(KEY_CACHE_ITEM, array);
	
							// Stored under KEY_CACHE_TIMES in the FLYSETTING settings;
							// loadCacheTimes reads the same key and array back.
							SettingsManager.getSettings("FLYSETTING").putString(
									KEY_CACHE_TIMES, object.toString());
						} catch (Exception e) {
							// A JSON failure is only logged; the in-memory map already holds the
							// new range.
							Logger.error(TAG, "", e);
						}
					}
					break;
				}

				case MSG_FILTER_CACHE: {
					Logger.debug(TAG, "MSG_FILTER_CACHE");
					if (!(msg.obj instanceof FilterRequest)) {
						return;
					}
					FilterRequest request = (FilterRequest) msg.obj;
	
					LoadDirection direction = request.pullType;
					List<CardsInfo> items = request.items;
					FilterCallback filterCallback = request.callback;
	
					if (CollectionUtils.isEmpty(items)) {
						if (filterCallback != null) {
							filterCallback.onResult(null);
						}
						return;
					}
	
					String channelId = NewsInfoCacheHelper.this.channelId;
					long minTime = 0;
					long maxTime = 0;
					long createTimeTmp;
					long updateTimeTmp;
					try {
						for (CardsInfo cardsInfo : items) {
							if (cardsInfo == null) {
								continue;
							}
							// Each non-null item is stamped with this helper's channel id as its
							// category.
							cardsInfo.setCategory(channelId);
							// Both values come from getUpdateTime, so the range covers update
							// times only.
							createTimeTmp = cardsInfo.getUpdateTime();
							updateTimeTmp = cardsInfo.getUpdateTime();
							// Zero means no value yet, so the first nonzero time seeds the
							// minimum; e.g. times 300, 200, 400 give min 200 and max 400.
							if (0L == minTime) {
								minTime = createTimeTmp;
							}
	
							if (updateTimeTmp > maxTime) {
								maxTime = updateTimeTmp;
							}
	
							if (createTimeTmp < minTime) {
								minTime = createTimeTmp;
							}
						}
	
						NewsTimeCache newsTimeCache = new NewsTimeCache();
						newsTimeCache.setChannelId(channelId);

						long minCacheTime = 0, maxCacheTime = 0;
						// With no stored range for the channel, both stored bounds stay 0.
						if (timeCaches.containsKey(channelId)) {
							minCacheTime = timeCaches.get(channelId).getMinTime();
						}
						if (timeCaches.containsKey(channelId)) {
							maxCacheTime = timeCaches.get(channelId).getMaxTime();
						}
						// The new maximum is the larger of the batch maximum and the stored one.
						maxTime = (maxTime > maxCacheTime) ? maxTime : maxCacheTime;
						// The batch minimum wins only when it is nonzero and below the stored one,
						// or when nothing is stored; e.g. with stored 200, batch 150 gives 150 and
						// batch 250 gives 200; with stored 0, batch 250 gives 250.
						minTime = (minTime > 0 && minTime < minCacheTime) ? minTime
								: ((0 == minCacheTime) ? minTime : minCacheTime);

						newsTimeCache.setMinTime(minTime);
						newsTimeCache.setMaxTime(maxTime);
	
						// Posted instead of run inline, so the range is stored after this message
						// completes and ahead of messages posted later.
						Message msgSaveTime = handler.obtainMessage();
						msgSaveTime.what = MSG_SAVE_TIMEID;
						msgSaveTime.obj = newsTimeCache;
						handler.sendMessage(msgSaveTime);
	
						// 按方向为新数据分配排序ID
						if (LoadDirection.pull_down == direction) {	// ID倒叙
							// Pull-down items are numbered above the Id of the row returned for a
							// descending-Id order, or above 10000 when none is returned; e.g. head
							// 10005 with three items gives 10008, 10007, 10006, matching the
							// descending-Id order the queries read in.
							CardsInfo lastCacheItem = (CardsInfo) cacheStore.queryOne(new OrderDescFilter(NewsInfoCacheHelper.this));
							long headId = 10000;
							if (lastCacheItem != null) {
								headId = lastCacheItem.getId();
							}

							int increaseValue = items.size();
							for (int i = 0; i < items.size(); i++) {
								items.get(i).setId(headId + increaseValue);
								increaseValue = increaseValue - 1;
							}
						} else if (LoadDirection.pull_up == direction) {	// ID正序
							// Pull-up items are numbered below the Id of the row returned for an
							// ascending-Id order, or below 10000; e.g. head 9990 with three items
							// gives 9989, 9988, 9987. Any other direction leaves Ids unchanged.
							CardsInfo lastCacheItem = (CardsInfo) cacheStore.queryOne(new OrderAscFilter(NewsInfoCacheHelper.this));
							long headId = 10000;
							if (lastCacheItem != null) {
								headId = lastCacheItem.getId();
							}
							int decreaseValue = 1;
							for (int j = 0; j < items.size(); j++) {
								items.get(j).setId(headId - decreaseValue);
								decreaseValue = decreaseValue + 1;
							}
						}
						if (filterCallback != null) {
							filterCallback.onResult(items);
						}
					} catch (Exception e1) {
						// Any exception, including one from the store, is logged and answered with
						// null.
						Logger.error(TAG, "", e1);
						if (filterCallback != null) {
							filterCallback.onResult(null);
						}
					}

					break;
				}
	
				default:
					break;
			}
		}
	}

	private final static String KEY_CACHE_TIMES = "NewsInfoCacheHelper.KEY_CACHE_TIMES";

	private final static String KEY_CACHE_ITEM = "NewsInfoCacheHelper.KEY_CACHE_ITEM";

	/**
	 * Rebuilds timeCaches from the JSON array written by MSG_SAVE_TIMEID; a missing setting leaves
	 * the map as it is, and a parse error stops at the failing entry while keeping those already
	 * read.
	 */
	void loadCacheTimes() {
		String str = "FLYSETTING";
		String value = SettingsManager.getSettings(str).getString(KEY_CACHE_TIMES);

		if (!TextUtils.isEmpty(value)) {
			JSONObject json = null;
			try {
				json = new JSONObject(value);
				JSONArray array = json.getJSONArray(KEY_CACHE_ITEM);
				if (array != null && array.length() > 0) {
					int length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject jsonTmp = array.getJSONObject(i);
						NewsTimeCache newsTimeCache = new NewsTimeCache(jsonTmp.toString());
						timeCaches.put(newsTimeCache.getChannelId(), newsTimeCache);
					}
				}

			} catch (Exception e1) {
				Logger.error(TAG, "", e1);
			}
		}
	}

	/**
	 * Carries the callback and start card from queryCache to the worker in Message.obj.
	 */
	private final class QueryRequest {
		public QueryCallback callback;
		public CardsInfo item;
	}

	/**
	 * Carries the items, callback and direction from filterNews to the worker in Message.obj.
	 */
	private final class FilterRequest {
		public List<CardsInfo> items;
		public FilterCallback callback;
		public LoadDirection pullType;
	}
}
