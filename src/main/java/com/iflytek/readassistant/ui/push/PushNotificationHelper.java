/*
 * Turns a push message into a system notification and posts it. buildNotification parses the JSON
 * content, requires a title and builds with the default NotificationConfig; on API 26 and later it
 * creates the config's channel first. showNotification posts the result with the message's
 * hashCode as its id. A click is forwarded to PushActionHandler with the message's extra.
 */
package com.iflytek.readassistant.ui.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.notification.NotificationConfig;
import com.iflytek.readassistant.business.action.PushActionHandler;
import com.iflytek.readassistant.business.push.notification.Notifier;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

/**
 * Notifications of push messages. The content is {"notice_type", "notice_data": {"title","text"}};
 * a click runs the action carried in the message's extra data.
 */
public class PushNotificationHelper implements Notifier {

    @Override
    public void showNotification(PushMessage notice) {
        Notification notification = buildNotification(notice);
        NotificationManager manager = (NotificationManager) ReadAssistantApp.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && manager != null) {
            // The id is the message's hashCode, so a message with the same hashCode replaces the
            // earlier notification instead of adding one.
            manager.notify(notice.hashCode(), notification);
        }
    }

    /** Null when the content has no title. */
    @Override
    public Notification buildNotification(PushMessage notice) {
        Context context = ReadAssistantApp.getAppContext();
        try {
            // notice_data is read as a string and parsed again; when it is missing, "{}" parses to
            // an object without a title. Malformed JSON throws and lands in the catch.
            JSONObject data = new JSONObject(new JSONObject(notice.getContent()).optString("notice_data", "{}"));
            String title = data.optString("title");
            // optString returns "" for a missing title, so such a message gets no notification.
            if (title.isEmpty()) {
                return null;
            }
            String text = data.optString("text");
            NotificationConfig config = NotificationConfig.getDefault();
            Notification.Builder builder;
            // From API 26 a notification must name a channel, so the channel is created on each
            // build before the builder uses its id.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(config.channelId, config.channelName,
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, config.channelId);
            } else {
                builder = new Notification.Builder(context);
            }
            // A zero smallIcon falls back to the app icon, and empty text becomes 点击详情.
            // Auto-cancel removes the notification when it is tapped.
            return builder.setSmallIcon(config.smallIcon != 0 ? config.smallIcon : context.getApplicationInfo().icon)
                    .setContentTitle(title).setContentText(text.isEmpty() ? "点击详情" : text).setAutoCancel(true).build();
        } catch (Exception e) {
            // Any parse or build failure is logged and yields null, which showNotification skips.
            Logger.error("PushNotificationHelper", "buildNotification()", e);
            return null;
        }
    }

    public void handleClick(PushMessage message) {
        PushActionHandler.handle(message.getExtra());
    }
}
