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
        BroadcastBar.access$2200(this.broadcastBar);
        BroadcastBar.access$2300(this.broadcastBar);
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        BroadcastBar.access$2200(this.broadcastBar);
        BroadcastBar.access$2300(this.broadcastBar);
        this.broadcastBar.contentView.animate().alpha(1.0F).setDuration(500L);
        if (this.broadcastBar.extraView != null)
            this.broadcastBar.extraView.animate().alpha(1.0F).setDuration(500L);
    }
}
