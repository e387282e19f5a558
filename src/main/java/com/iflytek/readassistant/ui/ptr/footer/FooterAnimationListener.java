/*
 * Listener on the footer's loading spinner animation. Each callback only writes a debug log,
 * guarded by Logger.isDebugEnabled so the message string is not built when debug logging is off,
 * and no callback changes any state.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.view.animation.Animation;

import com.iflytek.ys.core.util.log.Logger;

final class FooterAnimationListener implements Animation.AnimationListener {
    private final DefaultFooter footer;

    FooterAnimationListener(DefaultFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsDefaultFooter", "onAnimationStart()");
        }
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsDefaultFooter", "onAnimationEnd()");
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
        if (Logger.isDebugEnabled()) {
            Logger.debug("NewsDefaultFooter", "onAnimationRepeat()");
        }
    }
}
