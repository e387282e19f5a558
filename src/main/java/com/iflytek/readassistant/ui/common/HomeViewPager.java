/*
 * A ViewPager whose swipe paging is controlled by one flag. Both touch hooks check this flag
 * before handing the event to ViewPager.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager whose paging by swipe can be switched off. */
public class HomeViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches are neither intercepted nor consumed, so children still
        // get them but a swipe does not page; setCurrentItem does not go through these hooks.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
