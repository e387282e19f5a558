/*
 * Contract between the rank page and its presenter: the column header, the list view the list
 * presenter fills, and two error states.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.ColumnListItem;

/** The rank list page (RankArticleActivity). */
public interface RankArticleView extends BaseView {
    void showColumnInfo(ColumnInfo columnInfo);

    ContentListView<ColumnListItem, CardsInfo> getContentListView();

    void showRetryError(boolean allowRetry, String errorMessage);

    void showNetworkError();
}
