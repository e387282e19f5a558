/*
 * Handles taps on the lyric text: each tap seeks the shared broadcast controller to the tapped
 * position, records a statistics event, and retires the click-to-read guide for good by saving its
 * flag and hiding the guide part in LyricFragment.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment;

import android.view.View;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.OnLyricSeekListener;
import com.iflytek.ys.core.settings.SettingsManager;

final class ClickReadGuideListener implements OnLyricSeekListener {
    private final LyricFragment lyricFragment;

    ClickReadGuideListener(LyricFragment lyricFragment) {
        this.lyricFragment = lyricFragment;
    }

    @Override
    public void onSeek(int position) {
        // 点一点朗读
        DataStatisticsHelper
                .recordOpEvent("FT06006");
        // Seeking happens on every tap, not only while the guide is visible.
        DocumentBroadcastControllerImpl.getInstance().seekTo(position);

        // 标识指引页已展示过，不再展示
        SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.bookreader.KEY_CLICK_READ_GUIDE_SHOWN",
                true);
        lyricFragment.clickReadGuidePart.setVisibility(View.GONE);
    }

}
