/*
 * Each tab title gets a listener of its own, holding that title's page index, which it hands to
 * the search activity's view pager through the adapter.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

/** A tab title click shows that page. */
final class TabTitleClickListener implements View.OnClickListener {
    final SearchTabAdapter adapter;
    final int index;

    TabTitleClickListener(SearchTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
