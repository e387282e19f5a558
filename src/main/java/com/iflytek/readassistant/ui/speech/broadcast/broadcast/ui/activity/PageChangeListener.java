/*
 * Reacts to page changes in the broadcast activity's ViewPager. When the user reaches page 1, it
 * dismisses the lyric page guide, saves that the guide should not reappear, and records a
 * statistics event; scroll callbacks do nothing.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.settings.SettingsManager;

final class PageChangeListener implements OnPageChangeListener {
    private final BroadcastActivity broadcastActivity;

    PageChangeListener(BroadcastActivity broadcastActivity) {
        this.broadcastActivity = broadcastActivity;
    }

    public void onPageSelected(int index) {
        // 正在阅读页
        if (1 == index) {
            // The guide is hidden and the flag written only while the guide is still visible, so
            // later visits to page 1 just record the event.
            if (broadcastActivity.lyricGuideTextPart.getVisibility() == View.VISIBLE) {
                broadcastActivity.lyricGuideTextPart.setVisibility(View.GONE);
                broadcastActivity.lyricGuidePic.clearAnimation();
                SettingsManager.getSettings("FLYSETTING").putBoolean(
                    "com.iflytek.readassistant.bookreader.KEY_SHOW_LYRIC_PAGE_GUIDE", false);
            }
            DataStatisticsHelper.recordOpEvent("FT06030");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
