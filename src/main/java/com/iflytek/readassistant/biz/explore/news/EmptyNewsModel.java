/*
 * Stands in as a NewsModel when no channel id is given: it reports not initialized, ignores load
 * and requestNews without posting any event, and returns null from getCache.
 */
package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.LoadDirection;

import java.util.List;

/**
 * 空实例对象
 */

final class EmptyNewsModel implements NewsModel {

    private EmptyNewsModel() {
    }

    /**
     * Package-visible entry used by NewsModelFactory; the byte argument is not read.
     */
    EmptyNewsModel(byte b) {
        this();
    }

    @Override
    public final boolean isInited() {
        return false;
    }

    @Override
    public final void load() {
    }

    @Override
    public final void requestNews(LoadDirection direction, List<ImageTemplate> templateList) {
    }

    @Override
    public final List<CardsInfo> getCache() {
        return null;
    }
}
