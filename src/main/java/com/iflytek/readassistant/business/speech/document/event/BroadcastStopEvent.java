package com.iflytek.readassistant.business.speech.document.event;

/** 停止播报；与播报完毕一样结束通知栏服务 */
public class BroadcastStopEvent extends BroadcastFinishEvent {
}
