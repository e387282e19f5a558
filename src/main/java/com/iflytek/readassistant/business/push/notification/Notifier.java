package com.iflytek.readassistant.business.push.notification;

import android.app.Notification;

import com.iflytek.ys.common.notification.NotificationInfo;

public interface Notifier {
    void showNotification(NotificationInfo notice);

    Notification buildNotification(NotificationInfo notice);
}
