/*
 * Opens the page that matches a column picked in the column entry view. The column's type chooses
 * the activity: the fixed type opens the history page for two column ids, the rank type opens the
 * rank page, and the local-day type opens the day-listen page. Each target first records its own
 * statistics event. Every target receives the ColumnInfo in a Bundle under EXTRA_COLUMN_INFO.
 */
package com.iflytek.readassistant.ui.column;

import android.os.Bundle;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.column.daylisten.detail.DayListenArticleActivity;
import com.iflytek.readassistant.ui.column.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.ui.home.column.ColumnConstants;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class ColumnEntryClickListener implements ColumnEntryActionListener {
	final ColumnEntryView entryView;
	
	ColumnEntryClickListener(ColumnEntryView entryView) {
		this.entryView = entryView;
	}
	
	@Override
	public void onCheckItem(final ColumnInfo info) {
        // Both id and type are required because both drive the branching below; when either is
        // missing, the pick is only logged.
        if (null == info || StringUtils.isEmpty(info.getColumnId()) ||
        		StringUtils.isEmpty(info.getType())) {
        	Logger.d("ColumnEntryView", "onCheckItem() | columnInfo is null ");
        	return;
        }
        String columnId = info.getColumnId();
        String columnType = info.getType();
		// The action is recorded before the type is checked, so it is counted even when no page
		// opens.
		UserActionManager.recordClickColumnAction(columnId);
		//跳转到不同的栏目页
		//跳转到固定栏目的历史文章界面
		if (columnType.equals(ColumnConstants.TYPE_FIXED_COLUMN)) {
			//听头条、夜听
			if (columnId.equals("200001"))  {
				// This branch is taken for id 200001; 200002 opens the same page with its own
				// event code, and any other fixed-type id is only logged.
				DataStatisticsHelper.recordOpEvent("FT03009");
				Bundle args = new Bundle();
				args.putSerializable("EXTRA_COLUMN_INFO", info);
				ActivityNavigator.startActivity(entryView.getContext(), ColumnHistoryActivity.class, args);
			} else if (columnId.equals("200002"))  {
				DataStatisticsHelper.recordOpEvent("FT03010");
				Bundle args = new Bundle();
				args.putSerializable("EXTRA_COLUMN_INFO", info);
				ActivityNavigator.startActivity(entryView.getContext(), ColumnHistoryActivity.class, args);
			} else {
				Logger.d("ColumnEntryView", "onCheckItem() | columnId is not found ");
			}
			//跳转到收听排行榜界面
		} else if (columnType.equals(ColumnConstants.TYPE_RANK_COLUMN)){
			DataStatisticsHelper.recordOpEvent("FT03011");
			Bundle args = new Bundle();
			args.putSerializable("EXTRA_COLUMN_INFO", info);
			ActivityNavigator.startActivity(entryView.getContext(), RankArticleActivity.class, args);
			//跳转到随时听界面
		} else if (columnType.equals(ColumnConstants.TYPE_LOCAL_DAY)){
			DataStatisticsHelper.recordOpEvent("FT12001");
			Bundle args = new Bundle();
			args.putSerializable("EXTRA_COLUMN_INFO", info);
			ActivityNavigator.startActivity(entryView.getContext(), DayListenArticleActivity.class, args);
		} else {
			// An unrecognised type opens nothing and is only logged.
			Logger.d("ColumnEntryView", "onCheckItem() | columnType is not found ");
		}
	}
}
