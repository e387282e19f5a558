/*
 * A speed slider with a floating bubble. It inflates a seek bar and a label, moves the label above
 * the thumb and shows the value whenever progress changes, and reports the final value to its
 * listener when the user lets go.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

public final class SpeedChangeView extends FrameLayout
{
    SeekBar seekBar;
    TextView bubble;
    OnSpeedChangeListener listener;
    int[] location;

    // Moves the bubble above the seek bar thumb and shows the current progress
    static void updateBubble(SpeedChangeView view)
    {
        int paddingLeft = view.seekBar.getPaddingLeft();
        int bubbleWidth = view.bubble.getWidth();
        if ((view.location == null) || (view.location[0] <= 0)) {
            view.location = new int[2];
            view.seekBar.getLocationInWindow(view.location);
        }
        int baseX = view.location[0] - bubbleWidth / 2 + paddingLeft;
        // The thumb's travel is the width minus the padding on both sides, scaled by progress over
        // max; a width of 600, padding 20 and progress 50 of 100 gives 280.
        int offset = (int)((view.seekBar.getWidth() - paddingLeft * 2) * (view.seekBar.getProgress() * 1.0F / view.seekBar.getMax()));
        view.bubble.setX(offset + baseX);
        view.bubble.setText("" + view.seekBar.getProgress());
    }

    public SpeedChangeView(Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_speed_change_body, this);
        this.seekBar = ((SeekBar)findViewById(R.id.view_seek_bar));
        this.bubble = ((TextView)findViewById(R.id.speed_bubble));

        ((ViewGroup)this.seekBar.getParent()).setOnTouchListener(new SpeedChangeTouchListener(this));
        this.seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
    }

    public final void setProgress(int progress)
    {
        this.seekBar.setProgress(progress);
        // Posting runs the bubble update after this call returns, on the seek bar's queue.
        this.seekBar.post(new BubbleUpdateTask(this));
    }

    public final void setOnSpeedChangeListener(OnSpeedChangeListener listener)
    {
        this.listener = listener;
    }
}
