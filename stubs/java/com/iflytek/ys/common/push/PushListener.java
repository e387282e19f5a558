/* Stand-in for the maker's common library push listener (com.iflytek.ys.common.push), not available here. */
package com.iflytek.ys.common.push;

import android.app.Notification;

/** Handles what push delivers. */
public interface PushListener {
    Notification buildNotification(PushMessage message);

    void onNotificationClick(PushMessage message);

    /** @return true if the notification's action was handled */
    boolean handleNotificationAction(PushMessage message);

    void onCustomMessage(PushMessage message);
}
