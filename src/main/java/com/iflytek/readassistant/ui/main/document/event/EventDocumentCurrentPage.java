/*
 * Event for the page shown on the document screen. currentPage starts at 0 and nothing in the
 * class changes it, so every instance reports page 0.
 */
package com.iflytek.readassistant.ui.main.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 文档页面当前显示页面的事件
 */
public final class EventDocumentCurrentPage extends EventBaseParam {

    /** 当前页面 */
    private int currentPage = 0;

    public EventDocumentCurrentPage() {
        // The base class receives two empty strings, not nulls.
        super("", "");
    }

    @Override
    public final String toString() {
        return "EventDocumentCurrentPage{" + "mCurrentPage=" + currentPage
                + '}';
    }

    /**
     * 获取当前页面
     */
    public final int getCurrentPage() {
        return currentPage;
    }
}
