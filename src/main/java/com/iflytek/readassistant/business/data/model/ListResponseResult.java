/*
 * One page of a list query: the items of type T and a flag that tells whether more remain. The
 * list is stored as given and stays null until setDataList is called.
 */
package com.iflytek.readassistant.business.data.model;

import java.util.List;

/**
 * 列表查询的结果,包含数据列表与是否有更多结果
 */
public final class ListResponseResult<T> {
    private List<T> dataList;
    private boolean hasMore;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * False by default, so a result whose flag is never set reads as the last page.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "ListResponseResult{" +
                "mDataList=" + dataList +
                ", mHasMore=" + hasMore +
                '}';
    }
}
