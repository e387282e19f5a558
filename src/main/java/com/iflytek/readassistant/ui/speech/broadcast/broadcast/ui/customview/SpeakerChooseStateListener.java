/*
 * Adapts the audition presenter's view interface to the online chooser. When an audition stops,
 * the grid is rebound so the play animation clears; toast and status messages are ignored.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.ui.speech.broadcast.AuditionView;

final class SpeakerChooseStateListener implements AuditionView {

    final SpeakerChooseView owner;

    SpeakerChooseStateListener(SpeakerChooseView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAuditionStop() {
        owner.refreshList();
    }

    public final void onToastMessage(String msg) {
    }

    public final void onStatusMessage(String msg) {

    }

    public final void onStatusCleared() {

    }
}
