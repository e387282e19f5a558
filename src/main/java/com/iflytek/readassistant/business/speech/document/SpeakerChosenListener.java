/*
 * Handles a speaker pick from the settings UI by comparing it with the speaker that was current
 * when the listener was created.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.event.SpeakerSelectedEvent;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings.OnSpeakerSelectedListener;
import com.iflytek.ys.core.util.log.Logger;

final class SpeakerChosenListener implements OnSpeakerSelectedListener {
    /**
     * Snapshot taken at creation and never refreshed, so every pick is compared with this one.
     */
    final SpeakerInfo speaker;

    SpeakerChosenListener(SpeakerInfo speakerInfo) {
        speaker = speakerInfo;
    }

    @Override
    public void onSpeakerSelected(SpeakerInfo speakerInfo) {
        // The guard avoids building the log string when debug logging is off.
        if(Logger.isDebugEnabled()){
            Logger.d("BroadcastConfigHelper","onSpeakerChosen() speaker = " + speakerInfo);
        }

        // Picking the same speaker does nothing. A different one raises speakerChanged for
        // PlayerDismissListener, persists the id and posts SpeakerSelectedEvent, so the bus gets
        // both that event and saveSpeaker's SpeakerChangedEvent.
        if (!speakerInfo.equals(speaker)) {
            BroadcastConfigHelper.speakerChanged = true;
            SpeakerManager.getInstance().saveSpeaker(speakerInfo);
            EventBusManager.getBus(EventBusType.MAIN).post(new SpeakerSelectedEvent());
        }
    }
}
