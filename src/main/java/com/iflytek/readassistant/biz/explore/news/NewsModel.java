package com.iflytek.readassistant.biz.explore.news;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.readassistant.dependency.model.LoadDirection;

import java.util.List;

/**
 * 新闻模块功能：初始化,获取列表
 */

public interface NewsModel {
    /**
     * 判断是否被初始化
     */
    boolean isInited();

    /**
     * 加载缓存
     */
    void load();

    /**
     * 获取新闻
     *
     * @param direction  加载方向（上拉加载、下拉刷新）
     * @param templateList 新闻卡片模板
     */
    void requestNews(LoadDirection direction, List<ImageTemplate> templateList);

    /**
     * 获取缓存
     */
    List<CardsInfo> getCache();
}
