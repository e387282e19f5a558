/*
 * Shows a time label while the user drags the seek bar and seeks the shared controller when the
 * drag ends. The label is visible only between start and stop of tracking. setProgress calls from
 * the activity also reach onProgressChanged and update the hidden label.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity;

import android.view.View;
import android.widget.SeekBar;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.common.DateUtils;

/**
 * 进度改变，设置进度
 */
final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final BroadcastActivity activity;

    ProgressChangeListener(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int showContent = BroadcastActivity.progressToPosition(progress);
        Readable readable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        // 有在线播放地址时直接显示进度值，否则按刻度换算为时间
        if (readable instanceof CommonReadable && !StringUtils.isEmpty(((CommonReadable) readable).getReadUrl())) {
            // With a read URL the value is shown unconverted; e.g. progress 100 shows
            // formatTime(100) instead of formatTime(22500).
            showContent = progress;
        }
        activity.progressCurrentText.setText(DateUtils.formatTime(showContent));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.progressCurrentText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Seeks only on release and passes the tick value unchanged, so positions in the middle of
        // a drag never reach the controller.
        activity.playbackManager.jumpToPos(progress, true);
        activity.progressCurrentText.setVisibility(View.GONE);
        DataStatisticsHelper.recordOpEvent("FT06026");
    }
}
