package com.iflytek.readassistant.base.notification;

/** Channel and look of the notifications NotificationHelper shows. */
public final class NotificationConfig {
    public final String channelId;
    public final String channelName;
    /** 0 uses the app icon. */
    public final int smallIcon;

    public NotificationConfig(String channelId, String channelName, int smallIcon) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.smallIcon = smallIcon;
    }

    public static NotificationConfig getDefault() {
        return new NotificationConfig("ra_notice", "通知", 0);
    }
}
