/*
 * Toggles the news push setting on each tap. It reads the stored value (on by default), writes the
 * opposite, refreshes the button from settings, posts a settings-changed event and records
 * statistics.
 */
package com.iflytek.readassistant.ui.push;

import android.view.View;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.settings.SettingsChangedEvent;
import com.iflytek.ys.core.settings.SettingsManager;

final class PushSwitchClickListener implements View.OnClickListener {
	private final PushHistoryActivity activity;

	PushSwitchClickListener(PushHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		// 记录新闻推送开关，并通知
		boolean isNewsPushOpen = SettingsManager.getSettings("FLYSETTING").getBoolean(
				"SETTING_NEWS_PUSH", true);
		SettingsManager.getSettings("FLYSETTING").putBoolean("SETTING_NEWS_PUSH",
				!isNewsPushOpen);
		// The button is redrawn from the stored setting rather than from the local flag, so it
		// shows the value that was written.
		activity.loadPushSwitchState();
		
		EventBusManager.getBus(EventBusType.SETTINGS).post(new SettingsChangedEvent());
		
		//统计信息
		DataStatisticsHelper.recordOpEvent("FT13001");
		// The state extra holds the new value: turning push on records 1 and turning it off
		// records 0.
		EventExtraBuilder ic = EventExtraBuilder.create().setExtra("d_state", !isNewsPushOpen?"1":"0");
		DataStatisticsHelper.recordOpEvent("IF13001", ic.getExtraMap());
	}
}
