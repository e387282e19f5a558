/*
 * Handles picks made on the pager's first page. It stores the pick on the dialog for
 * onPositiveButtonClick, then calls onAuditionStart on speedView, the page built at position 1,
 * once that page exists.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerSelectListener;

final class PrimaryTabListener implements SpeakerSelectListener {
    final SpeakerChooseDialog dialog;

    PrimaryTabListener(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    public void onSpeakerSelected(SpeakerInfo speaker) {
        this.dialog.selectedSpeaker = speaker;
        if (this.dialog.speedView != null) {
            this.dialog.speedView.onAuditionStart();
        }
    }
}
