/*
 * Handles the local-file bar's delete button. A tap opens FileDocDeleteActivity from the tapped
 * view's own context with no extras, then records one Umeng event and one operation statistic, in
 * that order.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.novel.FileDocDeleteActivity;

/**
 * 删除本地文档按钮，点击跳转到删除本地文档
 *
 */
final class FileGuideLineClickListener implements View.OnClickListener {

	final FileGuideLineView fileGuideLine;

	FileGuideLineClickListener(FileGuideLineView guideLine) {
		this.fileGuideLine = guideLine;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.startActivity(view.getContext(), FileDocDeleteActivity.class, null);
		DefaultUmengEventHelper.recordEvent("homeFile_batch_delete");
		DataStatisticsHelper.recordOpEvent("FT14017");
	}
}
