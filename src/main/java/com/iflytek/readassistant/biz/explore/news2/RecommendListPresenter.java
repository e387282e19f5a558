/*
 * Recommend channel list that places two shared header items above the content before the base
 * NewsListPresenter logic runs. The type-16 item is placed when column infos are cached, and the
 * type-20 item when a hot-express card exists.
 */
package com.iflytek.readassistant.biz.explore.news2;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModelFactory;
import com.iflytek.readassistant.business.column.ColumnInfoCache;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class RecommendListPresenter extends NewsListPresenter {

    private static ContentItem<CardsInfo> leadingBanner
            = new ContentItem<>(16, null);

    private static ContentItem<CardsInfo> trailingBanner
            = new ContentItem<>(20, null);

    @Override
    protected final void addItems(List<ContentItem<CardsInfo>> data, boolean toTop) {
        // Both header items are removed before reinsertion so each appears once. Inserting the
        // trailing item first and then the leading item at 0 gives the order leading, trailing.
        if (!isContentEmpty()) {
            contentList.remove(trailingBanner);
            if (HotExpressModelFactory.getModel().getHotExpressCard() != null)
                contentList.insert(0, trailingBanner);
            contentList.remove(leadingBanner);
            if (!CollectionUtils.isEmpty(ColumnInfoCache.getInstance().getColumnInfos()))
                contentList.insert(0, leadingBanner);
        } else {
            // With no articles, the four divider placeholders are built here, and the leading item
            // is added even without column infos.
            Logger.debug("RecommendListViewPresenter", "addNewsList()| not need add divider data");
            contentList.clear();
            for (int i = 0; i < 4; i++)
                contentList.add(divider);

            if (HotExpressModelFactory.getModel().getHotExpressCard() != null)
                contentList.insert(0, trailingBanner);
            contentList.insert(0, leadingBanner);
        }

        // The base addItems then removes the dividers once articles exist and may put the banner
        // at index 0, above both header items. When the list is still empty it calls addDividers,
        // which this class leaves empty.
        super.addItems(data, toTop);
    }

    public RecommendListPresenter() {}

    @Override
    protected final void addDividers() {
    }

}
