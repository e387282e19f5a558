/*
 * Lyric page of the broadcast screen. It registers with the shared broadcast controller and
 * forwards the title, speaker, content, reading range and playing state into a ChapterView,
 * ignoring the other callbacks. setVisible swaps the chapter text for a read-audio hint. A
 * click-to-read guide is revealed by LyricScrollListener after a drag and retired by
 * ClickReadGuideListener once the user taps text to seek. Both helpers reach clickReadGuidePart
 * directly, so it stays package-private.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.SpeechListener;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.speech.broadcast.GuideSettings;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.ChapterView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

public final class LyricFragment extends ContentFragment implements
        SpeechListener {
    /**
     * 播报控制器
     */
    private DocumentBroadcastControllerImpl documentManager = DocumentBroadcastControllerImpl.getInstance();

    private View readAudioHint;

    private ChapterView chapterView;

    /**
     * 点一点朗读指引区域
     */
    View clickReadGuidePart;

    @Override
    public void onContentInflated(View view) {
        chapterView = (ChapterView) view.findViewById(R.id.chapter_view);
        readAudioHint = view.findViewById(R.id.read_audio_hint);

        clickReadGuidePart = view.findViewById(R.id.click_read_guide_part);

        // The span being read is highlighted in the app's accent colour.
        chapterView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.ra_color_accent_main));

        // 点一点朗读
        chapterView.setOnLyricSeekListener(new ClickReadGuideListener(this));

        // The scroll listener is attached only while the guide is unseen. It checks the flag again
        // before showing the guide, because a tap can retire the guide after this point.
        if (!GuideSettings.isClickReadGuideShown()) {
            chapterView.addOnScrollListener(new LyricScrollListener(this));
        }

        // Registration is undone in onDestroy, so the shared controller stops calling into this
        // fragment once it is gone.
        documentManager.updateView(this);

        // Skin process
        SkinManager.getInstance().applySkin(view, true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_broadcast_lyric;
    }

    @Override
    public void setTitle(String title) {
        chapterView.setTitle(title);
    }

    @Override
    public void setPlaying(boolean playing) {
        // Both branches amount to chapterView.setPlaying(playing).
        if (playing) {
            chapterView.setPlaying(true);
        } else {
            chapterView.setPlaying(false);
        }
    }

    @Override
    public void setSpeakerName(String speaker) {
        chapterView.setSpeakerName(speaker);
    }

    @Override
    public void setRange(int offset, int length) {
        // Marks the span being read, from its start to its end position, in the chapter view.
        chapterView.setRange(offset, length);
    }

    @Override
    public void setContent(String content) {
        chapterView.setContent(content);
    }

    @Override
    public void setDocumentType(int documentType) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setBuffering(boolean buffering) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setFavorite(boolean favorite) {
    }

    @Override
    public void setCompleted(boolean completed) {
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    @Override
    public void setVisible(boolean visible) {
        // true shows the chapter text and hides readAudioHint; false does the reverse, so exactly
        // one of the two is shown after each call.
        if (visible) {
            chapterView.setVisibility(View.VISIBLE);
            readAudioHint.setVisibility(View.GONE);
        } else {
            chapterView.setVisibility(View.GONE);
            readAudioHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setIndexEnabled(int index, boolean enabled) {
    }

    @Override
    public void setRangeEnabled(int offset, int length, boolean enabled) {
    }

    @Override
    public void setSpeedLevel(int speed) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        documentManager.removeViewListener(this);
    }
}
