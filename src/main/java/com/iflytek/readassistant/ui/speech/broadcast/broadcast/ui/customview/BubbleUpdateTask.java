/*
 * A Runnable that recomputes the speed bubble's position and text; setProgress posts it so the
 * update runs later on the seek bar's message queue.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

final class BubbleUpdateTask
        implements Runnable
{
    final SpeedChangeView speedChangeView;

    BubbleUpdateTask(SpeedChangeView speedChangeView)
    {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public final void run()
    {
        SpeedChangeView.updateBubble(this.speedChangeView);
    }
}
