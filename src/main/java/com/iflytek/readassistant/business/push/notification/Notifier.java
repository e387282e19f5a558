/*
 * Interface for building and showing system notifications from a PushMessage.
 */
package com.iflytek.readassistant.business.push.notification;

import android.app.Notification;

import com.iflytek.ys.common.push.PushMessage;

public interface Notifier {
    void showNotification(PushMessage notice);

    Notification buildNotification(PushMessage notice);
}
