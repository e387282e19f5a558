/*
 * Notification channels with their string ids; only common, with id "1000", is defined.
 */
package com.iflytek.readassistant.business.push.notification;

/**
 * 描述: 通知的推送渠道
 */

public enum NotificationChannel{
    //普通通知channel id
    common("1000"),
    ;

    private String channelId;

    NotificationChannel(String channelId) {
        this.channelId = channelId;
    }
}
