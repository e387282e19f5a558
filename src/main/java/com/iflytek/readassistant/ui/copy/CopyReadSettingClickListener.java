/*
 * Handles taps on the copy-read settings screen. Two switches flip link-copy and text-copy
 * auto-play, and the text-limit row opens a radio list. Each switch writes the new value,
 * refreshes the views and then records stats with the new state.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingActivity;

/**
 * 划词朗读设置点击监听
 * 
 */
final class CopyReadSettingClickListener implements View.OnClickListener {

	final CopyReadSettingActivity activity;

	CopyReadSettingClickListener(CopyReadSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 复制链接自动播放
		case R.id.btn_switch_read_copy_link:
			// The stored value is read once, and its negation is both saved and reported, so the
			// event's state matches what was written.
			boolean linkCopyEnabled = CopyReadSettings
					.isLinkCopyEnabled();
			CopyReadSettings.setLinkCopyEnabled(!linkCopyEnabled);
			// After each change, both the static refresh of the setting views and the activity's
			// own refreshView run.
			CopyReadSettingActivity.refreshSettingViews(activity);
			activity.refreshView();
			
			DataStatisticsHelper.recordOpEvent("FT10006");
			DataStatisticsHelper.recordOpEvent("IF10001",
					EventExtraBuilder.create().setExtra("d_state",
							String.valueOf(!linkCopyEnabled)));
			break;
		// 复制文字自动播放
		case R.id.btn_switch_read_copy_text:
			boolean textCopyEnabled = CopyReadSettings
					.isTextCopyEnabled();
			CopyReadSettings.setTextCopyEnabled(!textCopyEnabled);
			CopyReadSettingActivity.refreshSettingViews(activity);
			activity.refreshView();
			
			DataStatisticsHelper.recordOpEvent("FT10007");
			DataStatisticsHelper.recordOpEvent("IF10002",
					EventExtraBuilder.create().setExtra("d_state",
							String.valueOf(!textCopyEnabled)));
			break;
		// 设置复制字数限制
		case R.id.layout_copy_read_text_limit_setting:
			Bundle args = new Bundle();
			args.putString("EXTRA_TITLE", "\u5b57\u6570\u8303\u56f4");
			// The option list and the index of the current limit are sent together;
			// TextLimitOptions.indexOf maps the saved limit to its position in that same list,
			// passed as EXTRA_INDEX.
			args.putSerializable("EXTRA_LIST",
					TextLimitOptions.getOptions());

			int textLimit = CopyReadSettings.getTextLimit();
			args.putInt("EXTRA_INDEX",
					TextLimitOptions.indexOf(textLimit));

			ActivityNavigator.startActivity(activity,
					RadioSettingActivity.class, args);
			break;
		default:
			break;
		}
	}

}
