/*
 * Runs the sleep timer. Choosing a type cancels any pending timeout and sets or clears the
 * pause-after-current flag in AutoPauseManager; timed options then post this object on the main
 * handler. When the delay elapses, run() resets the type to NONE and pauses the broadcast
 * controller. An AutoPauseEvent on the AUTO_PAUSE bus likewise resets the type after a
 * play-current stop. CountDownPresenter reads the type and the remaining time every second.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

import android.os.SystemClock;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.autopause.AutoPauseEvent;
import com.iflytek.readassistant.business.speech.document.autopause.AutoPauseManager;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.thread.ThreadManager;

/**
 * 定时关闭：到时暂停播报，或播完当前文章后停止；之后回到“不开启”。
 */
public final class CountDownManager implements Runnable {
    private static CountDownManager instance;
    private CountDownType countDownType = CountDownType.NONE;
    private long endTime;

    private CountDownManager() {
        // Registration happens in the constructor, so AutoPauseEvent delivery starts with the
        // first getInstance call.
        EventBusManager.register(this, EventBusType.AUTO_PAUSE);
    }

    public static synchronized CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    public CountDownType getCountDownType() {
        return countDownType;
    }

    public void setCountDownType(CountDownType type) {
        countDownType = type;
        // Removing the callback first means that any new choice, NONE included, drops the earlier
        // timeout instead of leaving two pending.
        ThreadManager.getMainHandler().removeCallbacks(this);
        if (type == CountDownType.PLAY_CURRENT) {
            AutoPauseManager.getInstance().setPauseAfterCurrent();
        } else {
            AutoPauseManager.getInstance().clearPauseAfterCurrent();
        }
        if (type.getMinutes() > 0) {
            long delay = type.getMinutes() * 60000L;
            // Uses the monotonic clock, so wall-clock changes don't shift the deadline; for
            // example, 15 minutes gives a delay of 900000 ms.
            endTime = SystemClock.elapsedRealtime() + delay;
            ThreadManager.getMainHandler().postDelayed(this, delay);
        }
    }

    /** 定时剩余的毫秒数 */
    public long getRemainingTime() {
        // Clamped so that a deadline already in the past yields 0 rather than a negative count.
        return Math.max(0, endTime - SystemClock.elapsedRealtime());
    }

    /** 定时到 */
    @Override
    public void run() {
        countDownType = CountDownType.NONE;
        DocumentBroadcastControllerImpl.getInstance().pause();
    }

    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof AutoPauseEvent) {
            countDownType = CountDownType.NONE;
        }
    }
}
