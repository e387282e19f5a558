/*
 * Listener on the header's rotate animator that logs each lifecycle callback when debug logging is
 * on. Its one active step runs on repeat: if the header's window visibility is GONE, it ends the
 * animation. An endless rotation therefore stops at the next 800 ms turn once the window is gone.
 */
package com.iflytek.readassistant.ui.ptr.header;

import android.animation.Animator;
import android.view.View;

import com.iflytek.ys.core.util.log.Logger;

final class HeaderAnimatorListener implements Animator.AnimatorListener {
    private final CommonHeader header;

    HeaderAnimatorListener(CommonHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationStart()");
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationEnd()");
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationCancel()");
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Any window visibility other than GONE, including INVISIBLE, counts as attached and lets
        // the rotation go on.
        boolean viewAttached = this.header.getWindowVisibility() != View.GONE;
        if (viewAttached == false) {
            // Calling end from inside the repeat callback stops the loop and runs onAnimationEnd
            // on the listeners.
            animation.end();
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsCommonHeader", "onAnimationRepeat() viewAttached = " + viewAttached
                    + ", stop animation");
        }
    }
}
