/*
 * Groups one result made of two lists, first-level OfflineItemModel entries and second-level
 * OfflineEntryModel entries, with a flag for whether more results can be fetched. Both lists are
 * held by reference and are null until set.
 */
package com.iflytek.readassistant.business.data.model;

import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.readassistant.business.usershare.model.OfflineItemModel;

import java.util.List;

/**
 * 混合内容
 */
public final class MixedContent {

    /**
     * 一级条目
     */
    private List<OfflineItemModel> primaryItems;

    /**
     * 二级条目
     */
    private List<OfflineEntryModel> secondaryItems;

    /**
     * 是否拥有更多
     */
    private boolean hasMore;

    public List<OfflineItemModel> getPrimaryItems() {
        return primaryItems;
    }

    public void setPrimaryItems(List<OfflineItemModel> primaryItems) {
        this.primaryItems = primaryItems;
    }

    public List<OfflineEntryModel> getSecondaryItems() {
        return secondaryItems;
    }

    public void setSecondaryItems(List<OfflineEntryModel> secondaryItems) {
        this.secondaryItems = secondaryItems;
    }

    /**
     * Defaults to false, so a result with the flag never set reads as complete.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
