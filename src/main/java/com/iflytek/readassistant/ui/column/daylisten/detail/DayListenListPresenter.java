/*
 * Keeps one guide item of type 1 at the top of the day-listen list; its title reports the article
 * count. After every data addition the guide item is removed and reinserted at index 0, so
 * repeated additions never duplicate it. For example, showSelectedCount(12) puts 12 into the
 * title.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.column.ColumnListItem;

import java.util.List;

/**
 * [每日听单]文章列表
 */
public final class DayListenListPresenter extends
        ContentListPresenter<ColumnListItem, CardsInfo> {

    private ContentItem<CardsInfo> guideItem = new ContentItem<CardsInfo>(
            1, new CardsInfo());

    @Override
    protected final void onDataAdded(List<ContentItem<CardsInfo>> datas,
            boolean loadMore) {
        super.onDataAdded(datas, loadMore);
        contentList.remove(guideItem);
        contentList.insert(0, guideItem);
    }

    public final void showSelectedCount(int count) {
        String content = String.format("已为您精选了%s篇文章", count + "");
        guideItem.data.setTitle(content);
    }

}
