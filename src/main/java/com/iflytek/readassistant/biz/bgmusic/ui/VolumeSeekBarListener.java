/*
 * Turns user drags on the volume bar into 0..1 volumes for the view's listener.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.widget.SeekBar;

/**
 * 用户拖动音量条（0..100）时把音量（0..1）交给 VolumeControlItemView 的监听
 */
final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VolumeControlItemView view;

    VolumeSeekBarListener(VolumeControlItemView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored, so setting the bar programmatically fires no
        // callback, and a null listener drops the change; for example, progress 45 gives 0.45.
        if (fromUser && view.listener != null) {
            view.listener.onVolumeChanged(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
