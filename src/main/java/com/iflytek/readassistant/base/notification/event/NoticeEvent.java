package com.iflytek.readassistant.base.notification.event;

/**
 * A user action on a notification shown by NotificationHelper, posted on EventBusType.NOTIFICATION.
 */
public final class NoticeEvent {
    public static final int TYPE_CLICK = 1;
    public static final int TYPE_CLEAR = 2;

    /** TYPE_CLICK or TYPE_CLEAR. */
    public final int type;
    /** The data given when the notification was shown (null if the process was restarted). */
    public final Object data;
    /** The identifier given when the notification was shown. */
    public final String identifier;

    public NoticeEvent(int type, Object data, String identifier) {
        this.type = type;
        this.data = data;
        this.identifier = identifier;
    }
}
