/*
 * Shows a system notification for each call and reports what the user does with it. Each notice
 * gets a fresh id, which keys the caller's data in DATA and also tags the click and delete
 * broadcasts. A receiver is registered on the first show. When one of these broadcasts arrives, it
 * removes the data for that id and posts a NoticeEvent on the NOTIFICATION bus. DATA is touched
 * only under the class lock, both when showing and when receiving.
 */
package com.iflytek.readassistant.base.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.notification.event.NoticeEvent;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows notices; a click or a swipe-away is posted as NoticeEvent on EventBusType.NOTIFICATION.
 */
public final class NotificationHelper {
    private static final String ACTION_CLICK = "com.iflytek.readassistant.bookreader.NOTICE_CLICK";
    private static final String ACTION_CLEAR = "com.iflytek.readassistant.bookreader.NOTICE_CLEAR";
    private static final String EXTRA_ID = "notice_id";
    private static final String EXTRA_IDENTIFIER = "notice_identifier";
    /**
     * Maps a notice id to the data passed to showNotification. The entry is removed by the first
     * click or clear broadcast for that id, so data is handed out at most once.
     */
    private static final Map<Integer, Object> DATA = new HashMap<Integer, Object>();
    /**
     * Ids start at 1000 and grow by one per notice, so within a process no two notices share an
     * id.
     */
    private static int nextId = 1000;
    private static BroadcastReceiver receiver;

    private NotificationHelper() {
    }

    public static synchronized boolean showNotification(NotificationConfig config, String title,
                                                        String content, Object data, String identifier) {
        Context context = ReadAssistantApp.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Registered before notify, so a click on this notice always finds a receiver.
        registerReceiver(context);
        int id = nextId++;
        DATA.put(id, data);
        Notification.Builder builder;
        // From API 26 a notification needs a channel; the channel is created on every call from
        // the config.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(config.channelId, config.channelName,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, config.channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // A smallIcon of 0 falls back to the application's own icon.
        builder.setSmallIcon(config.smallIcon != 0 ? config.smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(actionIntent(context, ACTION_CLICK, id, identifier))
                .setDeleteIntent(actionIntent(context, ACTION_CLEAR, id, identifier));
        // The notice id is also the notification id, so each call adds a separate notification
        // instead of replacing an earlier one.
        manager.notify(id, builder.build());
        return true;
    }

    private static PendingIntent actionIntent(Context context, String action, int id, String identifier) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_ID, id).putExtra(EXTRA_IDENTIFIER, identifier);
        // The click and delete intents of one notice need distinct request codes, or
        // FLAG_UPDATE_CURRENT would merge them. For id 1000 the click uses 2000 and the clear uses
        // 2001; id 1001 then uses 2002 and 2003.
        return PendingIntent.getBroadcast(context, id * 2 + (ACTION_CLICK.equals(action) ? 0 : 1), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void registerReceiver(Context context) {
        // The receiver is created once per process and reused for every later notice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Object data;
                // Takes the same class lock as showNotification, so a put and a remove never
                // overlap.
                synchronized (NotificationHelper.class) {
                    // A missing id extra reads as 0, which no notice uses, so data is null. Data
                    // is also null when the entry was already taken.
                    data = DATA.remove(intent.getIntExtra(EXTRA_ID, 0));
                }
                int type = ACTION_CLICK.equals(intent.getAction()) ? NoticeEvent.TYPE_CLICK : NoticeEvent.TYPE_CLEAR;
                EventBusManager.getBus(EventBusType.NOTIFICATION)
                        .post(new NoticeEvent(type, data, intent.getStringExtra(EXTRA_IDENTIFIER)));
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_CLICK);
        filter.addAction(ACTION_CLEAR);
        // From API 33 a runtime receiver must state its export mode. RECEIVER_NOT_EXPORTED limits
        // it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
