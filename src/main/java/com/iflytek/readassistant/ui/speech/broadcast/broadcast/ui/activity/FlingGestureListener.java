/*
 * Closes the broadcast page on a fast downward fling made while the first content page is shown,
 * using thresholds from BroadcastActivity. The activity's dispatchTouchEvent feeds it every touch.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

/**
 * 下滑关闭页面
 */
final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final BroadcastActivity activity;

    FlingGestureListener(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        // A fling without both events is ignored.
        if (null == e1 || null == e2) {
            return false;
        }

        final float distanceY = e2.getY() - e1.getY();
        final float distanceX = e2.getX() - e1.getX();

        // All four must hold: downward travel of at least SWIPE_MIN_DISTANCE, sideways drift
        // within SWIPE_MAX_OFFSET_X, downward speed of at least 300, and the pager on page 0. With
        // thresholds 320 and 160, a fling 400 down and 100 sideways closes the page.
        if (distanceY >= BroadcastActivity.SWIPE_MIN_DISTANCE && Math.abs(distanceX) <= BroadcastActivity.SWIPE_MAX_OFFSET_X && velocityY >= 300
            && activity.contentViewPager.getCurrentItem() == 0) {
            DataStatisticsHelper.recordOpEvent("FT06031");
            activity.finish();
            result = true;
        }

        return result;
    }
}
