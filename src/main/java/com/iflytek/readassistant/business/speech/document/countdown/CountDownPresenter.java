/*
 * Drives a CountDownView from CountDownManager's state. run() picks the display for the current
 * type, then reposts itself every second on the main handler until destroy() removes it. init()
 * starts the loop with an immediate update.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

import com.iflytek.ys.core.thread.ThreadManager;

import java.util.Locale;

/**
 * 每秒按 CountDownManager 的状态刷新定时关闭的显示
 */
public final class CountDownPresenter implements Runnable {
    private final CountDownView view;

    public CountDownPresenter(CountDownView view) {
        this.view = view;
    }

    public void init() {
        run();
    }

    public void destroy() {
        ThreadManager.getMainHandler().removeCallbacks(this);
    }

    @Override
    public void run() {
        CountDownManager manager = CountDownManager.getInstance();
        CountDownType type = manager.getCountDownType();
        if (type == CountDownType.PLAY_CURRENT) {
            view.showPlayCurrentEnd();
        } else if (type == CountDownType.NONE) {
            view.showTimedClose();
        } else {
            // Rounds up to whole seconds: 14999 ms left gives (14999 + 999) / 1000 = 15, shown as
            // 00:15, so 00:00 appears only at zero.
            long seconds = (manager.getRemainingTime() + 999) / 1000;
            view.showCountDownText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
        ThreadManager.getMainHandler().postDelayed(this, 1000);
    }
}
