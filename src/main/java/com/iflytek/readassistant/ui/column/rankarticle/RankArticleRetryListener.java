/*
 * Retries loading on tap by calling loadData on the activity's presenter, which checks the network
 * again and shows the loading message again.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.view.View;

/**
 * 排行榜文章列表页重试点击响应
 */
final class RankArticleRetryListener implements View.OnClickListener {
	// 排行榜文章列表页
	final RankArticleActivity activity;

	RankArticleRetryListener(RankArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.presenter.loadData();
	}

}
