/*
 * Hands out one lazily created instance each of the meta-article cache and the
 * subscription-article cache, creating each under a lock on this class. The Context is only used
 * the first time an instance is built; later calls return the existing instance and ignore it.
 * SubArticleCache's constructor gets the meta cache through this class, so both caches share one
 * meta cache instance.
 */
package com.iflytek.readassistant.biz.explore.cache2;

import android.content.Context;

/**
 * cache提供类
 */
public class CacheProvider {

    /**
     * 一级文章缓存
     */
    private static MetaArticleCache metaArticleCache;

    /**
     * 订阅文章缓存
     */
    private static SubArticleCache subArticleCache;

    /**
     * 获取一级文章缓存
     */
    public static MetaArticleCache getMetaArticleCache(Context context) {
        if (null == metaArticleCache) {
            synchronized (CacheProvider.class) {
                if (null == metaArticleCache) {
                    metaArticleCache = new MetaArticleCache(context);
                }
            }
        }
        return metaArticleCache;
    }

    /**
     * 获取订阅文章缓存
     */
    public static SubArticleCache getSubArticleCache(Context context) {
        if (null == subArticleCache) {
            synchronized (CacheProvider.class) {
                if (null == subArticleCache) {
                    subArticleCache = new SubArticleCache(context);
                }
            }
        }
        return subArticleCache;
    }
}
