/*
 * Keeps the immersive title view in step with the history list by passing the list's scroll offset
 * to it on each scroll event.
 */
package com.iflytek.readassistant.ui.column;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

/**
 * 精品栏目历史文章列表的滚动监听器
 */
final class ColumnHistoryScrollListener implements AbsListView.OnScrollListener {
	final ColumnHistoryActivity activity;
	
	ColumnHistoryScrollListener(ColumnHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only ListViewEx exposes a scroll offset; other lists are ignored.
		if (view instanceof ListViewEx) {
        	int offset = ((ListViewEx)view).getScrollOffset();
        	activity.immerseTitleView.setScrollOffset(offset);
        }
	}

}
