package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BroadcastBarResetListener extends AnimatorListenerAdapter
{
    final BroadcastBar broadcastBar;

    BroadcastBarResetListener(BroadcastBar broadcastBar)
    {
        this.broadcastBar = broadcastBar;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        // Cancel and end are handled the same way, so the bar is reset however the
        // animation stops.
        this.broadcastBar.resetPosition();
        this.broadcastBar.refresh();
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        this.broadcastBar.resetPosition();
        this.broadcastBar.refresh();
    }
}
