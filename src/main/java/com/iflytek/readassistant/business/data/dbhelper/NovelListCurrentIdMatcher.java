/*
 * A Matcher that NovelListDbHelper.toDataItem passes to CollectionUtils.find, to pick from the
 * stored source-site list the entry whose id equals the saved current id.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.ys.core.util.common.Matcher;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 网络小说当前项id匹配器
 */
final class NovelListCurrentIdMatcher implements Matcher {

    final NovelListDbHelper owner;

    NovelListCurrentIdMatcher(NovelListDbHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(Object currentItem, Object currentId) {
        NovelCurrentChapter novelSourceSite = (NovelCurrentChapter) currentItem;
        String id = (String) currentId;
        return null != novelSourceSite && StringUtils.isEqual(novelSourceSite.getId(), id);
    }
}
