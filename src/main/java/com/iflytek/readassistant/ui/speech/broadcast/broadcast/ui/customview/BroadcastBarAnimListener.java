/*
 * Puts a BroadcastBar back in place once its animation stops. On cancel it resets the bar's
 * position and refreshes it. On end it does the same and then fades the content view, and the
 * extra view when there is one, back to full opacity over 500 ms.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BroadcastBarAnimListener extends AnimatorListenerAdapter
{
    final BroadcastBar broadcastBar;

    BroadcastBarAnimListener(BroadcastBar broadcastBar)
    {
        this.broadcastBar = broadcastBar;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        this.broadcastBar.resetPosition();
        this.broadcastBar.refresh();
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        this.broadcastBar.resetPosition();
        this.broadcastBar.refresh();
        this.broadcastBar.contentView.animate().alpha(1.0F).setDuration(500L);
        if (this.broadcastBar.extraView != null)
            this.broadcastBar.extraView.animate().alpha(1.0F).setDuration(500L);
    }
}
