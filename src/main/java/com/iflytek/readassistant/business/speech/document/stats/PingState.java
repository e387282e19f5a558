/*
 * Int codes for ping outcomes; they are package-private, so only this package reads them.
 */
package com.iflytek.readassistant.business.speech.document.stats;

/**
 * ping 的结果：全部收到、全部丢失、部分丢失（统计记录时减 1）
 */
final class PingState {
    static final int SUCCESS = 1;
    static final int FAILED = 2;
    static final int PARTIAL = 3;

    private PingState() {
    }
}
