/*
 * Keeps the presenter's search type in step with the pager. On each page selection it passes the
 * SearchType at that index and records a stats event. The two scroll callbacks are intentionally
 * empty.
 */
package com.iflytek.readassistant.ui.search;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;

/**
 * viewpager页面改变监听
 */
final class SearchPageListener implements ViewPager.OnPageChangeListener {
    final SearchActivity activity;

    SearchPageListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is used as an index into searchTypes, so the pages and that list must
        // be in the same order and of the same size.
        activity.searchPresenter.setCurrentType(activity.searchTypes.get(position));

        // Position 1 maps to the subscribe event and every other position to the article event, as
        // in SearchClickListener.
        DefaultUmengEventHelper.recordEvent(
                1 == position ? "searchSubscribe_onCreate" : "searchArticle_onCreate");
    }
}
