/*
 * Moves the progress bar area down by half its own height plus a quarter of the seek bar height
 * dimension; onCreate posts it so the height is already measured.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity;

import com.iflytek.readassistant.bookreader.R;

/**
 * 按进度条高度偏移进度条区域
 */
final class SeekBarOffsetRunnable implements Runnable {

    private final BroadcastActivity activity;

    SeekBarOffsetRunnable(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int translateY = activity.getResources().getDimensionPixelSize(
            R.dimen.ra_broadcast_progress_seekbar_height) / 4;
        // e.g. a 16-pixel seek bar dimension and an 80-pixel area give 4 + 40 = 44 pixels down.
        activity.progressBarArea.setTranslationY(translateY + activity.progressBarArea.getHeight() / 2);
    }
}
