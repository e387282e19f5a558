package com.iflytek.readassistant.base.contentlist.listener;

/** Told when the user pulls a content list down (refresh) or up (load more). */
public interface ContentListListener<C> {
    void onPullDown(boolean refreshListView);

    void onPullUp();
}
