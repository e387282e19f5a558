/*
 * Callbacks from the entry card to its owner: opening the detail page with the group's theme, and
 * playing all news.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;

public interface EntryListener {
    /**
     * 打开详情页
     *
     * @param themeInfo 整个新闻组主题信息
     */
    void onOpenDetail(ReadConfig themeInfo);

    /**
     * 播放所有新闻
     */
    void onPlayAll();
}
