package com.iflytek.readassistant.business.speech.document.event;

/** 继续播报 */
public class BroadcastResumeEvent extends BroadcastStateEvent {
}
