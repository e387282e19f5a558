/*
 * Bundles what one listen detail carries: a subscription position, the folder it belongs to, a
 * reading configuration and one page of chapter cards with a flag for more pages. Every field is
 * set and read through plain accessors with no checks.
 */
package com.iflytek.readassistant.dependency.model;

import java.util.List;

import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;

/**
 * 包含章节列表情况的详细信息
 *
 */
public final class ListenDetail {
    private SubscribeInfo position;
    private ColumnInfo folder;
    private ReadConfig readConfig;
    private List<CardsInfo> chapters;
    /**
     * Stays false until setHasMore is called, so a newly built detail reports no further chapters.
     */
    private boolean hasMore;

    public final SubscribeInfo getPosition() {
        return position;
    }

    public final void setPosition(SubscribeInfo position) {
        this.position = position;
    }

    public final ColumnInfo getFolder() {
        return folder;
    }

    public final void setFolder(ColumnInfo folder) {
        this.folder = folder;
    }

    public final ReadConfig getReadConfig() {
        return readConfig;
    }

    public final void setReadConfig(ReadConfig readConfig) {
        this.readConfig = readConfig;
    }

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
