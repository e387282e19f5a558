/* Stand-in for the maker's common library wake lock helper (com.iflytek.ys.common.player), not available here. */
package com.iflytek.ys.common.player;

import android.content.Context;
import android.os.PowerManager;

/** Keeps the CPU awake for a playback; the lock lapses by itself after TIMEOUT. */
public class WakeLockHelper {
    private static final long TIMEOUT = 10 * 60 * 1000L;
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHelper(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ys:player");
        wakeLock.setReferenceCounted(false);
    }

    public void acquire() {
        wakeLock.acquire(TIMEOUT);
    }

    public void release() {
        wakeLock.release();
    }
}
