/*
 * Passes the list's scroll offset to the activity's immersive title view on every scroll callback,
 * so the title bar follows the list. Only a ListViewEx reports an offset, so other list types are
 * ignored. Scroll state changes do nothing.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

/**
 * 排行榜页面文章列表滚动响应，用于和标题栏联动
 */
final class RankArticleScrollListener implements AbsListView.OnScrollListener {
	// 排行榜文章列表页
	final RankArticleActivity activity;

	RankArticleScrollListener(RankArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (view instanceof ListViewEx) {
			int scrollOffset = ((ListViewEx) view).getScrollOffset();
			activity.immerseTitleView.setScrollOffset(scrollOffset);
		}
	}

}
