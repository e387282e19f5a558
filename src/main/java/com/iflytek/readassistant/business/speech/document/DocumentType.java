/*
 * Int codes for the load state of the current playable item; only LOADING shows the buffering
 * hint.
 */
package com.iflytek.readassistant.business.speech.document;

/**
 * 当前可播放对象的加载状态（播报界面：1 显示缓冲提示，2..4 隐藏）
 */
public final class DocumentType {
    public static final int LOADING = 1;
    public static final int READY = 2;
    public static final int FAILED = 3;
    public static final int NO_NETWORK = 4;

    private DocumentType() {
    }
}
