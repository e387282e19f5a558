/*
 * Holds one page of chapter cards with its page number and a flag for whether more pages follow;
 * it only stores what callers set.
 */
package com.iflytek.readassistant.dependency.model;

import java.util.List;

/**
 * 一页Chapter数据
 *
 */
public final class ChapterPage {
    private int pageIndex; // 页码
    private List<CardsInfo> chapters; // 本页数据
    private boolean hasMore; // 是否还有更多
    
    public final int getPageIndex() {
        return pageIndex;
    }
    
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    
    /**
     * Hands back the stored list itself, so changes a caller makes to it also change this page.
     */
    public final List<CardsInfo> getChapters() {
        return chapters;
    }
    
    public final void setChapters(List<CardsInfo> chapters) {
        this.chapters = chapters;
    }
    
    public final boolean isHasMore() {
        return hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
