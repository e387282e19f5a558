/*
 * Shows the click-to-read guide in LyricFragment once the user finishes a drag on the lyric list,
 * as long as the guide is still unseen.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.ui.speech.broadcast.GuideSettings;

final class LyricScrollListener extends RecyclerView.OnScrollListener {
    private final LyricFragment lyricFragment;
    /**
     * Set when a drag starts; the next state that is not a drag, such as settling or idle, clears
     * it and reveals the guide. Scrolls without a drag never set it.
     */
    private boolean scrolling;

    LyricScrollListener(LyricFragment lyricFragment) {
        this.lyricFragment = lyricFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            scrolling = true;
        } else if (scrolling) {
            scrolling = false;
            if (!GuideSettings.isClickReadGuideShown()) {
                lyricFragment.clickReadGuidePart.setVisibility(View.VISIBLE);
            }
        }
    }
}
