/*
 * Arranges header, footer and more rows around the results in the article search list. Paging is
 * allowed while the list is empty or has no row of view type 0 or 6. In local mode only a header
 * is kept; otherwise header, recommend footer, empty footer and more row are placed from
 * itemCount, which is set through setItemCount before data arrives.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * 本地搜索
 */
public final class LocalSearchPresenter<CATEGORY> extends SearchContentListPresenter<CATEGORY> {
    private static ContentItem<CardsInfo> emptyHeader = new ContentItem<>(7,
            null);
    /**
     * The only marker holding a CardsInfo; setSearchKeyword writes into its title, and being
     * static, that title is shared by all instances.
     */
    private static ContentItem<CardsInfo> recommendFooter = new ContentItem<>(
            9, new CardsInfo());
    private static ContentItem<CardsInfo> emptyFooter = new ContentItem<>(8,
            null);
    private static ContentItem<CardsInfo> moreItem = new ContentItem<>(10,
            null);
    private int itemCount;
    private boolean firstLoad = false;

    @Override
    public boolean canLoadMore() {
        // An empty list can always page; once ResultItemFilter finds a matching row, paging stops.
        return contentList.isEmpty() ? true : contentList.find(new ResultItemFilter(this)) == null;
    }

    @Override
    protected void onDataAdded(List<ContentItem<CardsInfo>> cardsInfoItems, boolean updateAll) {
        if (firstLoad) {
            contentList.remove(emptyHeader);
            // In local mode the header is added only when the list already has rows.
            if (contentList.size() > 0) {
                contentList.insert(0, emptyHeader);
            }
        } else {
            contentList.remove(emptyHeader);
            if (itemCount > 0) {
                contentList.insert(0, emptyHeader);
            }
            contentList.remove(recommendFooter);
            // With more than three local items the recommend footer sits at index 4, right after
            // the header and the first three items.
            if (itemCount > 3) {
                contentList.insert(4, recommendFooter);
            }
            contentList.remove(emptyFooter);
            contentList.remove(moreItem);
            if (!CollectionUtils.isEmpty(cardsInfoItems)) {
                // 按本地条目数计算插入位置，超过3条时固定为5
                int localPosition = 0;
                if(itemCount > 0){
                    localPosition = itemCount + 1;
                }
                if(itemCount > 3){
                    localPosition = 5;
                }
                // Rows are inserted only inside the list's bounds; the more row, inserted second
                // at the same index, ends up above the empty footer.
                if (localPosition < contentList.size()) {
                    contentList.insert(localPosition, emptyFooter);
                    if(itemCount > 0){
                        contentList.insert(localPosition, moreItem);
                    }
                }
            }
        }
        super.onDataAdded(cardsInfoItems, updateAll);
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public static void setSearchKeyword(String mSearchKeyword) {
        recommendFooter.data.setTitle(mSearchKeyword);
    }

    public void enableLocalMode() {
        // firstLoad is set here only and never cleared in this class.
        this.firstLoad = true;
    }
}
