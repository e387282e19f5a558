/*
 * Hands out one NewsModelImpl per channel id, created on first request and reused afterwards so
 * its state and request flags persist; a null or empty id gets a fresh EmptyNewsModel that is
 * never stored.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取model的工厂
 */

public final class NewsModelFactory {
    private static Map<String, NewsModel> models = new HashMap();

    /**
     * Synchronized on the class, so two threads asking for the same new id share one instance.
     */
    public static synchronized NewsModel getModel(String channelId) {
        Object model;
        if (StringUtils.isEmpty(channelId)) {
            model = new EmptyNewsModel((byte) 0);
        } else {
            model = ((Map) models).get(channelId);
            if (model == null) {
                model = new NewsModelImpl(channelId);
                models.put(channelId, (NewsModel) model);
            }
        }

        return (NewsModel) model;
    }
}
