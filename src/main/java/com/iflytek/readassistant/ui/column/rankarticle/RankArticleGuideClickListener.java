/*
 * Routes clicks inside the guide row. A click on the play all button calls the listener stored on
 * the guide view, if one is set, and clicks on other view ids are ignored.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

/**
 * 导航栏目内点击响应，包括听全部操作点击
 */
final class RankArticleGuideClickListener implements View.OnClickListener {

	// 排行榜文章导航栏目
	final RankArticleGuideView guideView;

	RankArticleGuideClickListener(RankArticleGuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.rank_article_play_all_btn: // 如果是听全部点击
			if (null != guideView.playAllListener) {
				// 响应点击
				guideView.playAllListener.onPlayAll();
			}
			break;
		default:
			break;
		}
	}

}
