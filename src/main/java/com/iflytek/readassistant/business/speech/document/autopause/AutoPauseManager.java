/*
 * Holds one process-wide flag saying whether reading should stop after the current article.
 * CountDownManager sets it for the play-current timer option and clears it for every other option.
 */
package com.iflytek.readassistant.business.speech.document.autopause;

/**
 * 播完当前文章后暂停（定时关闭中的“播完当前”）
 */
public final class AutoPauseManager {
    private static final AutoPauseManager INSTANCE = new AutoPauseManager();
    private boolean pauseAfterCurrent;

    public static AutoPauseManager getInstance() {
        return INSTANCE;
    }

    public boolean isPauseAfterCurrent() {
        return pauseAfterCurrent;
    }

    public void setPauseAfterCurrent() {
        pauseAfterCurrent = true;
    }

    public void clearPauseAfterCurrent() {
        pauseAfterCurrent = false;
    }
}
