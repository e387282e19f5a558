/*
 * Scroll listener for the detail list. On each scroll it passes a ListViewEx's scroll offset to
 * the activity's title view so the title bar follows the list position. It ignores scroll-state
 * changes and list views of other types.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

/**
 * 列表的滚动监听器
 */
final class SubscribeListScrollListener implements AbsListView.OnScrollListener {
	final SubscribeDetailActivity activity;


	SubscribeListScrollListener(SubscribeDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only a ListViewEx exposes getScrollOffset, so other list types leave the title
		// unchanged.
		if (view instanceof ListViewEx) {
			// 根据列表的滚动位置更新标题栏
			int listViewTranslationY = ((ListViewEx) view).getScrollOffset();

			activity.titleView.setScrollOffset(listViewTranslationY);
		}
	}
}
