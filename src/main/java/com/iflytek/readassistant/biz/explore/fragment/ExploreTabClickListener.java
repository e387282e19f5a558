/*
 * Click handler for one tab title. It passes its fixed index to the presenter, which switches
 * pages or, if that page is already shown, dispatches onTabClick to it.
 */
package com.iflytek.readassistant.biz.explore.fragment;

import android.view.View;

final class ExploreTabClickListener implements View.OnClickListener {
    final ExploreIndicatorAdapter indicatorAdapter;
    final int index;

    ExploreTabClickListener(ExploreIndicatorAdapter indicatorAdapter, int index) {
        this.indicatorAdapter = indicatorAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.indicatorAdapter.fragment.presenter.handleTabClick(this.index);
    }
}
