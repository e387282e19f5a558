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
        // Cancel and end are handled the same way, so access$2200 and access$2300 run however the
        // animation stops.
        BroadcastBar.access$2200(this.broadcastBar);
        BroadcastBar.access$2300(this.broadcastBar);
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        BroadcastBar.access$2200(this.broadcastBar);
        BroadcastBar.access$2300(this.broadcastBar);
    }
}
