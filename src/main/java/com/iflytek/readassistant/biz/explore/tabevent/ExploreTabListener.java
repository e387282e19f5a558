/*
 * Callbacks the presenter sends to the explore page currently shown.
 */
package com.iflytek.readassistant.biz.explore.tabevent;

public interface ExploreTabListener {
    void onTabClick();

    void onExplorePageForeground();

    void onExplorePageBackground();

    void onExploreTabClick();
}
