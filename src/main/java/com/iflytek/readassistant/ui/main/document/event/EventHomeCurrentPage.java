/*
 * Event for the page shown on the home screen. currentPage starts at 2 and the class has no
 * setter, so getCurrentPage returns 2 for every instance.
 */
package com.iflytek.readassistant.ui.main.document.event;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 主页当前显示页面的事件
 */
public final class EventHomeCurrentPage extends EventBaseParam {

    /** 当前页面 */
    private int currentPage = 2;

    public EventHomeCurrentPage() {
        super("", "");
    }

    @Override
    public final String toString() {
        return "EventHomeCurrentPage{" + "mCurrentPage=" + currentPage + '}';
    }

    /**
     * 获取当前显示页面
     */
    public final int getCurrentPage() {
        return currentPage;
    }
}
