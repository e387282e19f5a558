/*
 * Handles a tap on one home tab. Tapping the tab already shown posts ArticleRoute with its index
 * on the UI bus. Tapping another tab switches the pager there without animation, which in turn
 * fires HomePageChangeListener.
 */
package com.iflytek.readassistant.ui.main;

import android.view.View;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.article.ArticleRoute;

final class TabClickListener implements View.OnClickListener {
    final HomeTabAdapter adapter;
    final int index;

    TabClickListener(HomeTabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (index
                == adapter.home.viewPager.getCurrentItem()) {
            EventBusManager.getBus(EventBusType.UI)
                    .post(new ArticleRoute(index));
        } else {
            adapter.home.viewPager.setCurrentItem(index, false);
        }
    }
}
