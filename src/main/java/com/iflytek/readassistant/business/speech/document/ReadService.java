/*
 * Foreground service that keeps the broadcast notification shown and turns its play/pause, next
 * and finish button intents into controller calls. Each start command, and each broadcast state,
 * info or speaker event on the main bus, rebuilds the notification through startForeground; a
 * finish event stops the service. It registers on the bus in onCreate and unregisters in
 * onDestroy, and it records statistics for creation and for each button press.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.event.BroadcastFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastInfoChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.BroadcastStateEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeakerSelectedEvent;
import com.iflytek.readassistant.business.stats.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.scene.StatisticsScene;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.util.log.Logger;

public class ReadService extends Service {
	private DocumentBroadcastControllerImpl controller;
	private SpeechNotificationHelper notificationProvider;
	/**
	 * Derived from the class name's hash, so every call uses the same id and startForeground
	 * replaces the notification rather than adding another.
	 */
	private final int notificationId = ReadService.class.getSimpleName().hashCode();

	public ReadService() {
		super();
		controller = DocumentBroadcastControllerImpl.getInstance();
		// Both references are taken once, at construction, and kept for the service's life.
		notificationProvider = NotificationHolder.helper;
	}

	@Override
	public void onCreate() {
		EventBusManager.register(this, EventBusType.MAIN);

		UMengStatsHelper.recordEvent(this, "broadcastNotification_onCreate");
		DataStatisticsHelper.recordOpEvent("FT06034");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips action handling but still refreshes the notification below.
		if (intent != null) {
			String action = intent.getAction();
			if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE".equals(action)) {
				DataStatisticsHelper.recordActive(StatisticsScene.notifybar_play_pause);
				// Statistics reflect the state before toggling: an idle or paused controller
				// counts as a play click, a playing one as a pause click.
				if (!controller.isIdle()) {
					if (controller.isPlaying()) {
						UMengStatsHelper.recordEvent(this, "broadcastNotification_pause_click");
						DataStatisticsHelper.recordOpEvent("FT06036");
					} else {
						UMengStatsHelper.recordEvent(this,
								"broadcastNotification_play_click");
						DataStatisticsHelper.recordOpEvent("FT06035");
					}

				} else {
					UMengStatsHelper.recordEvent(this, "broadcastNotification_play_click");
					DataStatisticsHelper.recordOpEvent("FT06035");
				}
				controller.togglePlayPause();
			} else if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT".equals(action)) {
				DataStatisticsHelper.recordActive(StatisticsScene.notifybar_next);
				UMengStatsHelper.recordEvent(this, "broadcastNotification_next_click");
				DataStatisticsHelper.recordOpEvent("FT06037");
				controller.next();
			} else if ("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH".equals(action)) {
				DataStatisticsHelper.recordActive(StatisticsScene.notifybar_finish);
				UMengStatsHelper.recordEvent(this, "broadcastNotification_close_click");
				DataStatisticsHelper.recordOpEvent("FT06038");
				controller.stop();
			}
		}
		updateNotification();

		// With START_NOT_STICKY, the system does not recreate the service after killing it unless
		// new start intents are pending.
		return START_NOT_STICKY;
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(EventBaseParam o) {

		if (o instanceof BroadcastStateEvent) {
			updateNotification();
		} else if (o instanceof BroadcastInfoChangedEvent) {
			updateNotification();
		} else if(o instanceof BroadcastFinishEvent){
			// Finishing the broadcast ends the service, and its foreground notification with it.
			stopSelf();
		}else if (o instanceof SpeakerSelectedEvent) {
			updateNotification();
		}

	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onDestroy() {
		EventBusManager.unregister(this, EventBusType.MAIN);
	}

	/**
	 * 更新播报通知栏
	 */
	private void updateNotification() {
		Logger.d("ReadService", "updateNotification()");
		// Failures while building or posting the notification are logged and swallowed, so a
		// notification problem does not crash the service.
		try {
			startForeground(notificationId, notificationProvider.build());
		} catch (Exception e) {
			Logger.e("ReadService", "updateNotification()", e);
		}
	}
	
}
