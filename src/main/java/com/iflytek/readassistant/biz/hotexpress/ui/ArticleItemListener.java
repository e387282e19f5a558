package com.iflytek.readassistant.biz.hotexpress.ui;

import com.iflytek.readassistant.dependency.model.ArticleInfo;

/**
 * Callbacks from one article row. They receive the row's current item, which may be null.
 */
public interface ArticleItemListener {
    /**
     * 打开详情
     *
     * @param articleInfo 对应新闻数据
     */
    void onOpenDetail(ArticleInfo articleInfo);

    /**
     * 播放当前新闻
     *
     * @param articleInfo 对应新闻数据
     */
    void onPlay(ArticleInfo articleInfo);
}
