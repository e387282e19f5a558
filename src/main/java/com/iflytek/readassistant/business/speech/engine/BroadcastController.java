/*
 * Callbacks that SpeechEngine delivers on the main thread: handleFinish follows a normal end, and
 * a failure brings onCodeReceived followed by onError.
 */
package com.iflytek.readassistant.business.speech.engine;

/**
 * 播报控制接口：SpeechEngine 在主线程上把合成会话的事件交给它。
 */
public interface BroadcastController {

    boolean isIdle();

    boolean isPlaying();

    /** 开始出声 */
    void onBegin();

    void onResume();

    /** 合成暂停 */
    void onStop();

    /** 本次请求的文本播完 */
    void handleFinish();

    void onError(String message, int errorCode);

    /** 正在播的句子在请求文本中的起止位置 */
    void onProgress(int start, int end);

    void onCodeReceived(String code);
}
