/*
 * Dispatches taps in the copy-read dialog by view id: play, settings, play-next, close and the
 * root view. Each branch records stats events and then starts playback preparation, opens
 * settings, defers to a login check, or finishes the activity. The activity field is shared with
 * CopyReadDialogCallback, which finishes the same activity once login lets it proceed.
 */
package com.iflytek.readassistant.ui.copy;

import android.view.View;
import android.widget.Toast;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.stats.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentSortSetting;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

/**
 * 划词朗读对话框点击监听
 * 
 */
final class CopyReadDialogClickListener implements View.OnClickListener {

	final CopyReadDialogActivity activity;

	CopyReadDialogClickListener(CopyReadDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy_read_dialog_play_btn:
			// The waiting toast shows only when nothing is playing yet; when playback is already
			// running, the tap goes straight on to prepare the new read.
			if (!DocumentBroadcastControllerImpl.getInstance().isPlaying()) {
				ToastHelper.make(activity, "\u8bf7\u7a0d\u540e\uff0c\u6717\u8bfb\u65f6\u4f1a\u51fa\u73b0\u5728\u901a\u77e5\u680f", Toast.LENGTH_LONG)
					.show();
			}
			CopyReadDialogActivity.prepareReadPlayback(activity);
			
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			// The raw copied content goes into the stats map here, while the events below send it
			// encoded through StringUtils.encode.
			paramsMap.put("copyread_content", activity.content);
			UMengStatsHelper.getInstance().recordEventValue(
					activity.getApplicationContext(), "copyReadDialog_read_click", paramsMap);
			DataStatisticsHelper.recordOpEvent("FT10003");
			DataStatisticsHelper.recordOpEvent("FT10010",
					EventExtraBuilder.create()
						.setExtra("d_content",
								StringUtils.encode(activity.content)).getExtraMap());
			break;
		// 设置
		case R.id.copy_read_dialog_set_btn:
			CopyReadDialogActivity.prepareSettings();
			UMengStatsHelper.getInstance().recordEvent(
					activity.getApplicationContext(), "copyReadDialog_setting_click");
			DataStatisticsHelper.recordOpEvent("FT10004");
			// Settings closes the dialog right away, after prepareSettings has run.
			activity.finish();
			break;
			
		// 下条朗读
		case R.id.copy_read_dialog_play_next_btn:
			// The sort type is sent as "1" when document sorting is enabled and "0" otherwise.
			String sortType = DocumentSortSetting.isSortEnabled() ? "1" : "0";
			UMengStatsHelper.getInstance().recordEvent(
					activity.getApplicationContext(),
					"copyReadDialog_nextRead_click");
			DataStatisticsHelper.recordOpEvent("FT10002",
					EventExtraBuilder.create().setExtra("d_sort_type", sortType));
			DataStatisticsHelper.recordOpEvent("FT10009",
					EventExtraBuilder.create()
						.setExtra("d_content",
								StringUtils.encode(activity.content)).getExtraMap());
			// The dialog is not finished here; it stays open until the login check calls
			// onProceed, which finishes the activity itself.
			LoginHelper.checkLogin(new CopyReadDialogCallback(CopyReadDialogClickListener.this));
			break;
			
		// 取消
		case R.id.copy_read_dialog_close_btn:
			UMengStatsHelper.getInstance().recordEvent(
					activity.getApplicationContext(), "copyReadDialog_close_click");
			DataStatisticsHelper.recordOpEvent("FT10005");
			DataStatisticsHelper.recordOpEvent("FT10011",
					EventExtraBuilder.create()
						.setExtra("d_content",
								StringUtils.encode(activity.content)).getExtraMap());
			activity.finish();
			break;
		// Tapping the root view closes the dialog without recording any event.
		case R.id.copy_read_dialog_root_part:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
