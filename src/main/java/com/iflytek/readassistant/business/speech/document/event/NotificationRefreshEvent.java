package com.iflytek.readassistant.business.speech.document.event;

/** 通知栏需要重建（如发音人头像加载完成） */
public class NotificationRefreshEvent extends BroadcastStateEvent {
}
