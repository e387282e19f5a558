/*
 * Moves the bubble on every progress change, whether from the user or from code. It reports the
 * speed to SpeedChangeView's listener only when a drag ends, so one drag sends one value.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.widget.SeekBar;

final class SpeedSeekBarListener
        implements SeekBar.OnSeekBarChangeListener
{
    final SpeedChangeView speedChangeView;

    SpeedSeekBarListener(SpeedChangeView speedChangeView)
    {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        SpeedChangeView.updateBubble(this.speedChangeView);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        if (this.speedChangeView.listener != null)
            this.speedChangeView.listener.onSpeedChanged(seekBar.getProgress());
    }
}
