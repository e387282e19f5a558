/*
 * Contract for the day-listen detail screen. It exposes the screen's content list of column items
 * built from card data, and lets a caller toggle loading, show an error with or without retry, and
 * reload.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.column.ColumnListItem;

/**
 * 专栏今日听详情视图
 */
public interface DayListenDetailView extends BaseView {

    ContentListView<ColumnListItem, CardsInfo> getContentListView();

    void setLoading(boolean loading);

    void showError(boolean hasRetry, String errorMsg);

    void reload();
}
