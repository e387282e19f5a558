/*
 * Forwards every touch on the seek bar's parent to the seek bar and consumes it, so the whole
 * surrounding area drags the thumb.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;

final class SpeedChangeTouchListener
        implements View.OnTouchListener
{
    final SpeedChangeView speedChangeView;

    SpeedChangeTouchListener(SpeedChangeView speedChangeView)
    {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.speedChangeView.seekBar.dispatchTouchEvent(event);
        return true;
    }
}
