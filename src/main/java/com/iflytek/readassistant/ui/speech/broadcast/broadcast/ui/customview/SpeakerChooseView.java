/*
 * Shows the online voices from the speaker repository in a three-column grid and keeps one
 * selected speaker. The list is loaded in the constructor and reloaded after each audition stops.
 * In selectSpeaker and after a stopped audition, a selection missing from the list is replaced by
 * the first entry and reported to the listener. The audition presenter plays samples and reports
 * back through SpeakerChooseStateListener.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.UserVoice;
import com.iflytek.readassistant.business.speaker.SpeakerRepository;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerAuditionListener;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线发音人选择界面
 */
public final class SpeakerChooseView extends FrameLayout implements SpeakerAuditionListener {
    SpeakerInfo selectedSpeaker;

    SpeakerSelectListener speakerChooseListener;

    /**
     * loadSpeakers clears and refills this list; adapter positions index into it.
     */
    ArrayList<UserVoice> speakers = new ArrayList<>();

    SpeakerAuditionPresenter playController = new SpeakerAuditionPresenter();

    private RecyclerView recyclerView;
    private SpeakerAdapter adapter;

    public SpeakerChooseView(Context context) {
        super(context);
        // The presenter calls back through this listener, which only rebinds the grid when an
        // audition stops.
        playController.attachView(new SpeakerChooseStateListener(this));

        LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new SpeakerAdapter(this);
        recyclerView.setAdapter(adapter);

        loadSpeakers();
    }

    /**
     * 加载发音人列表
     */
    private void loadSpeakers() {
        // Clears first so a reload replaces the list instead of adding duplicates.
        speakers.clear();
        List<UserVoice> userShowList = SpeakerRepository.getInstance().getSpeakerList();
        speakers.addAll(userShowList);
        refreshList();
    }

    /**
     * 选定发音人
     */
    public final void selectSpeaker(SpeakerInfo speaker) {
        // Null and offline speakers are ignored here, so the online badge stays as it was.
        if (speaker != null && !OfflineManager.isOfflineSpeaker(speaker)) {
            boolean contain = false;
            for (UserVoice userVoice : speakers) {
                if (speaker.equals(userVoice.getSpeaker())) {
                    contain = true;
                    break;
                }
            }
            // Falls back to the first entry and reports it, so the caller learns of the
            // replacement; on an empty list, get(0) throws IndexOutOfBoundsException.
            if (!contain) {
                //列表中不包含外面指定的发音人
                speaker = speakers.get(0).getSpeaker();
                if (speakerChooseListener != null) {
                    speakerChooseListener.onSpeakerSelected(speaker);
                }
            }
            selectedSpeaker = speaker;
            refreshList();
        }
    }

    public final void setSpeakerChooseListener(SpeakerSelectListener speakerChooseListener) {
        this.speakerChooseListener = speakerChooseListener;
    }

    @Override
    public final void onAuditionStart() {
        // Clears the selection and stops this view's own sample before rebinding.
        selectedSpeaker = null;
        playController.stopAudition();
        refreshList();
    }

    @Override
    public final void onAuditionStop() {
        // Checks against the repository's current list, not the cached one; a selection that has
        // left the repository is replaced by the repository's first entry.
        if (selectedSpeaker != null) {
            List<UserVoice> voiceList = SpeakerRepository.getInstance().getSpeakerList();
            boolean contain = false;
            for (UserVoice userVoice : voiceList) {
                if (selectedSpeaker.equals(userVoice.getSpeaker())) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                // 列表中不包含外面指定的发音人
                selectedSpeaker = voiceList.get(0).getSpeaker();
                if (speakerChooseListener != null) {
                    speakerChooseListener.onSpeakerSelected(selectedSpeaker);
                }
            }
        }
        // Reloads after the check so the grid shows the repository's current voices.
        loadSpeakers();
    }

    @Override
    public final void onAuditionError() {
        playController.onDetach();
    }

    final void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
