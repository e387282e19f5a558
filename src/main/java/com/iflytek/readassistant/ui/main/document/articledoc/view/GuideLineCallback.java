package com.iflytek.readassistant.ui.main.document.articledoc.view;

/**
 *  回调接口
 */
public interface GuideLineCallback {
    /**
     * 排序回调
     * */
    void onSortChanged();
}
