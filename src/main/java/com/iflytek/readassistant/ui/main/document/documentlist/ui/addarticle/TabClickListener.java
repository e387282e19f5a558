/*
 * On a tab title click, switches the fragment's pager to the index captured at creation; the
 * one-argument setCurrentItem keeps the pager's default smooth scroll.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    final TabNavigatorAdapter adapter;

    final int position;

    TabClickListener(TabNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.viewPager.setCurrentItem(position);
    }
}
