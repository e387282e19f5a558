package com.iflytek.readassistant.ui.offline.speaker;

import com.iflytek.readassistant.business.speaker.SpeakerRepository;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline voices: the speakers of the app's voice list that run on the local engine
 * (engine type "local").
 */
public final class OfflineSpeakerRegistry {
    private static final OfflineSpeakerRegistry INSTANCE = new OfflineSpeakerRegistry();
    private static List<SpeakerInfo> offlineSpeakers;

    public static OfflineSpeakerRegistry getInstance() {
        return INSTANCE;
    }

    /** Reads the offline voices from the voice list again. */
    public static synchronized void load() {
        List<SpeakerInfo> speakers = new ArrayList<SpeakerInfo>();
        for (SpeakerInfo speaker : SpeakerRepository.getInstance().getOnlineSpeakers()) {
            if (speaker != null && "local".equals(speaker.getEngineType())) {
                speakers.add(speaker);
            }
        }
        offlineSpeakers = speakers;
    }

    public static synchronized List<SpeakerInfo> getOfflineSpeakers() {
        if (offlineSpeakers == null) {
            load();
        }
        return new ArrayList<SpeakerInfo>(offlineSpeakers);
    }
}
