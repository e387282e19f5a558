package com.iflytek.readassistant.business.speech.document.stats;

/**
 * Called on the thread-pool thread that ran the ping, not on the main thread.
 */
public interface PingCallback {

    /**
     * Ping返回回调。
     *
     * @param result ping状态
     */
    void onPingResult(int result);

}
