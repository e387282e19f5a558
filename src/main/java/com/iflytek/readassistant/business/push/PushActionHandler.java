/*
 * Receives push client events once PushController.initPush registers it. Each notification build
 * and each click uses a new PushNotificationHelper. Custom messages go to CustomMessageController
 * unless the user has turned off news push in FLYSETTING.
 */
package com.iflytek.readassistant.business.push;

import android.app.Notification;

import com.iflytek.readassistant.business.push.custom.CustomMessageController;
import com.iflytek.readassistant.ui.push.PushNotificationHelper;
import com.iflytek.ys.common.push.PushListener;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PushActionHandler implements PushListener {

	final PushController controller;

	PushActionHandler(PushController controller) {
		this.controller = controller;
	}

	@Override
	public final Notification buildNotification(PushMessage message) {
		PushNotificationHelper notify = new PushNotificationHelper();
		return notify.buildNotification(message);
	}

	@Override
	public final void onNotificationClick(PushMessage message) {
		Logger.debug("PushController", "onNotificationAction pushMessage = "
				+ message.toString());
		PushNotificationHelper notify = new PushNotificationHelper();
		notify.handleClick(message);
	}

	@Override
	public final boolean handleNotificationAction(PushMessage message) {
		// With news push off nothing is read. Otherwise the content is parsed only to read
		// notice_type, and bad JSON or a missing key is only logged. Either way false is returned.
		if (!SettingsManager.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true)) {
			Logger.info("PushController", "user closed news push, do nothing");
		} else {
			try {
				JSONObject content = new JSONObject(message.getContent());
				//读取消息类型，内容不合法时抛出异常
				content.getString("notice_type");
			} catch (JSONException e) {
				Logger.debug("PushController", "handleNotificationAction() e = "+e);
			}
		}
		return false;
	}

	@Override
	public final void onCustomMessage(PushMessage message) {
		// The setting defaults to true, so custom messages are dispatched unless the user has
		// switched news push off.
		if (!SettingsManager.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true)) {
			Logger.info("PushController", "user closed news push, do nothing");
		} else {
			CustomMessageController.getInstance().dispatchMessage(message);
		}
	}

}
