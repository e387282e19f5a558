/*
 * Places a local-novel marker row, and sometimes a more row, among novel results before the base
 * class adds a new batch. Both markers are static and shared by all instances, so each call
 * removes them first and then reinserts them at positions computed from the current list.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * 本地小说搜索列表的P层
 */
public final class LocalNovelListPresenter<CATEGORY> extends SearchContentListPresenter<CATEGORY> {
    /**
     * Shared marker row with view type 8 and no card data.
     */
    private static ContentItem<CardsInfo> localNovelItem = new ContentItem<>(
            8, null);
    private static ContentItem<CardsInfo> moreItem = new ContentItem<>(10,
            null);

    @Override
    protected void onDataAdded(List<ContentItem<CardsInfo>> cardsInfoItems, boolean updateAll) {
        contentList.remove(moreItem);
        contentList.remove(localNovelItem);
        boolean hasLocal = false;
        // 查看前两项中是否已有本地小说卡片
        List<ContentItem<CardsInfo>> items = contentList.getItems();
        if(!CollectionUtils.isEmpty(items)) {
            // Only indexes 0 and 1 are inspected, so a local-novel card lower in the list is not
            // counted.
            for (int i = 0; i < items.size() && i <= 1; i++) {
                if (items.get(i) != null) {
                    CardsInfo cardsInfo = items.get(i).data;
                    if (cardsInfo != null && cardsInfo.getCardsType() == LabelMapper.local_novel) {
                        hasLocal = true;
                        break;
                    }
                }
            }
        }

        // Example: with a local-novel card already at index 0, a batch of one item gives false and
        // a batch of two gives true; an empty or null batch always gives false.
        boolean addLocal = false;
        if(CollectionUtils.isEmpty(cardsInfoItems)){
            addLocal = false;
        }else if(hasLocal && !CollectionUtils.isEmpty(cardsInfoItems)
                && cardsInfoItems.size() == 1){
            addLocal = false;
        }else{
            addLocal = true;
        }

        // With a local card present, the local-novel row goes to index 1 and the more row is
        // inserted ahead of it, giving local card, more row, local-novel row; without one, only
        // the local-novel row goes to index 0.
        if(hasLocal && addLocal) {
            contentList.insert(1, localNovelItem);
            contentList.insert(1, moreItem);
        }else if(addLocal){
            contentList.insert(0, localNovelItem);
        }
        super.onDataAdded(cardsInfoItems, updateAll);
    }
}
