/*
 * Handles picks made on the pager's second page. It stores the pick on the dialog for
 * onPositiveButtonClick, then calls onAuditionStart on speakerListView, the page built at position
 * 0, once that page exists.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerSelectListener;

final class SecondaryTabListener implements SpeakerSelectListener {
    final SpeakerChooseDialog dialog;

    SecondaryTabListener(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    public void onSpeakerSelected(SpeakerInfo speaker) {
        this.dialog.selectedSpeaker = speaker;
        if (this.dialog.speakerListView != null) {
            this.dialog.speakerListView.onAuditionStart();
        }
    }
}
