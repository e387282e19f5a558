/*
 * Keeps one shared SpeechNotificationHelper, created when this holder is first accessed.
 */
package com.iflytek.readassistant.business.speech.document;

/**
 * 使用Holder类持有SpeechNotificationHelper，只在第一次使用时初始化
 */
final class NotificationHolder {

    static SpeechNotificationHelper helper = new SpeechNotificationHelper((byte) 0);

}
