/*
 * Takes every touch and replays it to the first enabled SeekBar child, with x made relative to
 * that bar and y pinned to its vertical middle.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * 包住播放进度条，把整块区域的触摸都交给进度条（只按横向位置拖动），使细的进度条也容易拖。
 */
public class ProgressSeekBarWrapper extends FrameLayout {

    public ProgressSeekBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always true, so children never get touches directly and all of them go through
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SeekBar && child.isEnabled()) {
                Rect rect = new Rect();
                child.getHitRect(rect);
                MotionEvent forwarded = MotionEvent.obtain(event);
                // Pinning y mid-bar means the bar accepts the event wherever the finger is
                // vertically; the copy is recycled after dispatch.
                forwarded.setLocation(event.getX() - rect.left, rect.height() / 2f);
                boolean handled = child.dispatchTouchEvent(forwarded);
                forwarded.recycle();
                return handled;
            }
        }
        // Without an enabled SeekBar the wrapper handles the event as a plain FrameLayout.
        return super.onTouchEvent(event);
    }
}
