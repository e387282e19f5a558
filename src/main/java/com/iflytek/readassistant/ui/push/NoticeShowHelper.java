/*
 * Lazily created singleton that registers on the notification event bus and handles notice events
 * on the main thread, plus a static helper that shows a notice with the default config. An event
 * carries either a NoticeItem or an identifier string, and both are reduced to one serialized
 * business-data string. For a click event, that string is parsed for UTrack click tracking and
 * then handed to PushActionHandler. For a clear event, it is only tracked as dismissed.
 */
package com.iflytek.readassistant.ui.push;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.notification.NotificationConfig;
import com.iflytek.readassistant.base.notification.NotificationHelper;
import com.iflytek.readassistant.base.notification.event.NoticeEvent;
import com.iflytek.readassistant.business.action.PushActionHandler;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.push.custom.PushDataHelper;
import com.iflytek.readassistant.business.push.model.NoticeItem;
import com.iflytek.ys.core.util.log.Logger;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * 显示通知的类
 *
 */
public class NoticeShowHelper {

	/**
	 * volatile together with the double check in getInstance makes only one instance and lets
	 * other threads see it fully built.
	 */
	private static volatile NoticeShowHelper instance = null;

	/**
	 * Registration happens only here, so no events reach this helper until getInstance has been
	 * called once.
	 */
	private NoticeShowHelper() {
		EventBusManager.register(this, EventBusType.NOTIFICATION);
	}

	public static NoticeShowHelper getInstance() {
		if (instance == null) {
			synchronized (NoticeShowHelper.class) {
				if (instance == null) {
					instance = new NoticeShowHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * The serialized business data passed here is what the click and clear handling later read
	 * back from the item.
	 */
	public static boolean showNotice(NoticeItem item) {
		return NotificationHelper.showNotification(NotificationConfig.getDefault(), item.getTitle(),
				item.getContent(), item, item.getSerializedBusinessData());
	}

	public void onEventMainThread(NoticeEvent event) {
		if (event == null) {
			return;
		}
		// A NoticeItem takes precedence; the identifier is used only when data is not a
		// NoticeItem.
		if (event.data != null && event.data instanceof NoticeItem) {
			handleNoticeAction(event, (NoticeItem) event.data, null);
		} else {
			// Only the identifier path is wrapped, so an exception there is logged and dropped,
			// while one from the NoticeItem path reaches the caller.
			try {
				handleNoticeAction(event, null, event.identifier);
			} catch (Exception e) {
				Logger.error("DefaultNoticeShowHelper", "parse identifier failed", e);
			}
		}
	}

	private static void handleNoticeAction(NoticeEvent event, NoticeItem item, String id)
	{
		// Type 1 is handled as a content click and type 2 as a clear, as their log texts show; any
		// other type does nothing.
		switch (event.type) {
		case 1:
			Logger.debug("DefaultNoticeShowHelper", "onContentClick()| data= " + item + " identifier= "
					+ id);
			if (item != null) {
				// The item's business data replaces the id argument, so for NoticeItem events the
				// event identifier is never read.
				id = item.getSerializedBusinessData();
			}
			if (!TextUtils.isEmpty(id)) {
				// 上报友盟打点
				UMessage uMessage = PushDataHelper.parseUMessage(id);
				if (uMessage != null) {
					UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgClick(uMessage); //消息统计
					Logger.debug("DefaultNoticeShowHelper", "onContentClick() umeng message click tracked");
				}

				// The action runs even when no tracking message could be parsed; in that case only
				// the tracking is skipped.
				PushActionHandler.handle(PushDataHelper.parseCustomFromBusinessData(id));
			}
			break;
		case 2:
			Logger.debug("DefaultNoticeShowHelper",
					"onContentClear()| data= " + item + " identifier= " + id);
			if (item != null) {
				id = item.getSerializedBusinessData();
			}
			// An empty id makes a clear a no-op.
			if (!TextUtils.isEmpty(id)) {
				UMessage uMessage = PushDataHelper.parseUMessage(id);
				if (uMessage != null) {
					UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgDismissed(uMessage); //消息统计
					Logger.debug("DefaultNoticeShowHelper", "onContentClear() umeng message ignore tracked");
				}
			}
			break;
		}
	}
}
