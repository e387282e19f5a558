package com.iflytek.readassistant.business.speech.document.event;

/** 开始播报 */
public class BroadcastBeginEvent extends BroadcastStateEvent {
}
