/*
 * Hands out one shared instance of each table helper, created lazily on first request with
 * double-checked locking on the class monitor. Each field is volatile so a thread that skips the
 * lock never sees a half-built helper. Only the Context passed on the first call for a given
 * helper is kept; later calls ignore their argument. PlayListDbHelper and SubArticleDbHelper fetch
 * the metadata helper from here in their constructors, so all of them share one MetaDataDbHelper.
 * createGenericDbHelper is the exception: it builds a new, uncached helper on every call.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.common.GenericDbHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventDataManager;

/**
 * 数据库工具类的工厂类，负责构建并管理各个数据表对应的工具类实例。
 */
public class DbHelperFactory {
	/**
	 * Stays null until the first getter call, then holds the single instance for the life of the
	 * process.
	 */
	private static volatile MetaDataDbHelper dataHelper;
	private static volatile DocumentItemDbHelper readHistoryHelper;
	private static volatile DocumentSetDbHelper configHelper;
	private static volatile SubArticleDbHelper subArticleDbHelper;
	private static volatile HistoryListDbHelper cacheHelper;
	private static volatile NovelListDbHelper channelHelper;
	private static volatile DocumentSetItemRelationDbHelper pageHelper;
	private static volatile PlayListDbHelper playListDbHelper;

	private static volatile SyncEventDataManager syncHelper;

	public static MetaDataDbHelper getDataHelper(Context context){
		if (dataHelper == null){
			synchronized (DbHelperFactory.class) {
				// The second null check inside the lock stops two threads that both saw null from
				// each creating an instance.
				if(dataHelper==null){
					dataHelper = new MetaDataDbHelper(context);
				}
			}
		}
		return dataHelper;
	}

	public static SubArticleDbHelper getSubArticleDbHelper(Context context){
		if (subArticleDbHelper == null){
			synchronized (DbHelperFactory.class) {
				if(subArticleDbHelper==null){
					subArticleDbHelper = new SubArticleDbHelper(context);
				}
			}
		}
		return subArticleDbHelper;
	}

	public static PlayListDbHelper getPlayListDbHelper(Context context){
		if (playListDbHelper == null){
			synchronized (DbHelperFactory.class) {
				if(playListDbHelper==null){
					// The PlayListDbHelper constructor calls getDataHelper, which locks the same
					// class monitor again; Java monitors are reentrant, so this nested lock does
					// not block.
					playListDbHelper = new PlayListDbHelper(context);
				}
			}
		}
		return playListDbHelper;
	}
	
	public static SyncEventDataManager getSyncHelper(Context context){
		if (syncHelper == null){
			synchronized (DbHelperFactory.class) {
				if(syncHelper==null){
					syncHelper = new SyncEventDataManager(context);
				}
			}
		}
		return syncHelper;
	}

	public static HistoryListDbHelper getCacheHelper(Context context){
		if (cacheHelper == null){
			synchronized (DbHelperFactory.class) {
				if(cacheHelper==null){
					cacheHelper = new HistoryListDbHelper(context);
				}
			}
		}
		return cacheHelper;
	}

	public static NovelListDbHelper getChannelHelper(Context context){
		if (channelHelper == null){
			synchronized (DbHelperFactory.class) {
				if(channelHelper==null){
					channelHelper = new NovelListDbHelper(context);
				}
			}
		}
		return channelHelper;
	}

	public static DocumentItemDbHelper getReadHistoryHelper(Context context){
		if (readHistoryHelper == null){
			synchronized (DbHelperFactory.class) {
				if(readHistoryHelper==null){
					readHistoryHelper = new DocumentItemDbHelper(context);
				}
			}
		}
		return readHistoryHelper;
	}

	public static DocumentSetItemRelationDbHelper getPageHelper(Context context){
		if (pageHelper == null){
			synchronized (DbHelperFactory.class) {
				if(pageHelper==null){
					pageHelper = new DocumentSetItemRelationDbHelper(context);
				}
			}
		}
		return pageHelper;
	}

	public static DocumentSetDbHelper getConfigHelper(Context context){
		if (configHelper == null){
			synchronized (DbHelperFactory.class) {
				if(configHelper==null){
					configHelper = new DocumentSetDbHelper(context);
				}
			}
		}
		return configHelper;
	}

	/**
	 * Not cached: each call returns a fresh helper built with the given context.
	 */
	public static <PARAM, DATA, DBDATA> GenericDbHelper<PARAM, DATA, DBDATA> createGenericDbHelper(Context context) {
		return new GenericDbHelper<PARAM, DATA, DBDATA>(context);
	}
}
