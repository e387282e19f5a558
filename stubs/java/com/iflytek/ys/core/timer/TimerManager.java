/* Stand-in for the maker's core library timer manager (com.iflytek.ys.core.timer), not available here. */
package com.iflytek.ys.core.timer;

/** No part of this app listens for the timer's ticks, so registering starts nothing. */
public final class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public void registerTimer() {
    }

    public void unregisterTimer() {
    }
}
