package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.readassistant.ui.search.recent.SearchKeyword;

import java.util.List;

/**
 * 最近搜索关键字Model
 */
public interface RecentSearchModel extends BaseModel {
    /**
     * 获取最近搜索关键词列表
     */
    List<SearchKeyword> getList();

    /**
     * 添加最近搜索关键词
     *
     * @param keyword 关键字
     */
    void add(SearchKeyword keyword);

    /**
     * 清空最近搜索关键字列表
     */
    void clear();

    /**
     * 获取关键词列表类型
     *
     * @return 类型
     */
    int getType();
}
