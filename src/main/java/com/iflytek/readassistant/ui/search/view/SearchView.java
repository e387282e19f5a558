package com.iflytek.readassistant.ui.search.view;

import com.iflytek.readassistant.base.view.BaseView;

/**
 * 搜索交互对象
 */
public interface SearchView extends BaseView {
    /**
     * 清空界面
     */
    void clearResults();
}
