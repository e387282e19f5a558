/*
 * Volume slider row. A seek bar from 0 to 100 mirrors a volume fraction, and its changes go to a
 * VolumeSeekBarListener built with this view. The callback field is package-visible so that
 * listener can reach it.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.iflytek.readassistant.bookreader.R;

public class VolumeControlItemView extends FrameLayout {

    private SeekBar seekBar;
    BgMusicVolumeCallback listener;

    public VolumeControlItemView(Context context) {
        this(context, null, 0);
    }

    public VolumeControlItemView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(
                R.layout.ra_view_volume_control_item, this);

        seekBar = (SeekBar) findViewById(R.id.volume_control_seek_bar);
        // A maximum of 100 makes each progress step one percent of the volume.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
    }

    public final void setVolume(float volume) {
        // Maps a 0 to 1 volume to progress, for example 0.456 becomes round(45.6) = 46. The seek
        // bar clamps out-of-range results to 0..100.
        seekBar.setProgress(Math.round(volume * 100));
    }

    public final void setListener(BgMusicVolumeCallback listener) {
        this.listener = listener;
    }
}
