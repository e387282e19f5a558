/*
 * Handles the two buttons on a column card. The history button opens ColumnHistoryActivity with
 * the card's ColumnInfo under EXTRA_COLUMN_INFO. The play-all button starts playback from the
 * card's first article. Each button first checks the card data, shows a toast if it is missing,
 * and records statistics events.
 */
package com.iflytek.readassistant.ui.column;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class ColumnViewClickListener implements View.OnClickListener {
	final ColumnView view;
	
	ColumnViewClickListener(ColumnView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_column_go_to_history:
			// The history page needs column info, so a card without it shows a toast and stops.
			if (view.cardsInfo == null 
					|| view.cardsInfo.getColumnInfo() == null) {
				ToastUtils.showToast(view.context, "栏目信息为空");
				break;
			}
			ColumnInfo info = view.cardsInfo.getColumnInfo();
			DefaultUmengEventHelper.recordEvent("homeColumn_go_history_" +
					view.cardsInfo.getColumnInfo().getColumnId());
			DataStatisticsHelper.recordOpEvent("FT03003",
					EventExtraBuilder.create().setExtra("d_section", info != null ? info.getTitle() : ""));
			if (view.cardsInfo.getColumnInfo() != null) {
                Bundle args = new Bundle();
                args.putSerializable("EXTRA_COLUMN_INFO", view.cardsInfo.getColumnInfo());
				ActivityNavigator.startActivity(view.context, ColumnHistoryActivity.class, args);
            } else {
                Logger.d("ColumnView", "onClick()| column info is null");
            }
			break;
		case R.id.btn_column_play_all:
			if (view.cardsInfo == null 
					|| CollectionUtils.isEmpty(view.cardsInfo.getArticleList())) {
				ToastUtils.showToast(view.context, "文章列表为空");
				break;
			}
			ColumnInfo columnInfo = view.cardsInfo.getColumnInfo();
			//向友盟统计
			DefaultUmengEventHelper.recordEvent("homeColumn_playall_" + 
					(columnInfo != null ? columnInfo.getColumnId() : ""));
			// As with single-article taps, the event code depends on whether the card is already
			// playing.
			DataStatisticsHelper.recordOpEvent(view.playing ? 
					"FT03006" : "FT03002",
					EventExtraBuilder.create().setExtra("d_section", columnInfo != null ? columnInfo.getTitle() : ""));
			// Passes true with the first article, where a single-article tap passes false.
			ColumnView.playArticles(view, true, view.cardsInfo.getFirstArticle());
			break;
		default:
			break;
		}
	}
}
