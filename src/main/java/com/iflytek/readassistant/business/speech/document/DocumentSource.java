/*
 * Enumerates where a broadcast document came from, and parses a source name regardless of letter
 * case.
 */
package com.iflytek.readassistant.business.speech.document;

/**
 * 文档来源
 */
public enum DocumentSource {
	//文章播放 --订阅
	FEED_ARTICLE,	//当前订阅
	FEED_ARTICLE_ALL, //查看全部
	
	//搜索文章
	SEARCH_ARTICLE,
	
	//我的订阅
	SUBSCRIBE_ARTICLE,

	//复制朗读
	COPY_READ,
	
	//标题试听
	AUDITION,

	//本地文件、添加网页
	FILE_DOC,
	
	//文章Tab页--文章播放
	ARTICLE_DOC,
	ARTICLE_DOC_ALL,
	
	//历史播报
	HISTORY_DOC,
	
	MORNING_NEWS,

	//专栏
	COLUMN,
	COLUMN_HOT,
	COLUMN_ALL,
	COLUMN_DAY_LISTEN,
	
	//热点播报
	HOT_EXPRESS_ALL,
	HOT_EXPRESS_SINGLE,
	HOT_EXPRESS_CURRENT_DAY	;
	
	
	/**
	 * Linear scan over values(). A null name or no match returns null; e.g. "column_hot" gives
	 * COLUMN_HOT and "unknown" gives null.
	 */
	public static DocumentSource parseIgnoreCase(String name){
		DocumentSource ret = null;
		if(null!=name){
			DocumentSource[] es = values();
			for(DocumentSource e:es){
				if(e.name().equalsIgnoreCase(name)){
					ret = e;
					break;
				}
			}
		}
		return ret;
	}

}
