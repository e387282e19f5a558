package com.iflytek.readassistant.business.speaker;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;

/** Tells where a speaker's resources (portrait, voice) come from. */
public final class SpeakerResourceManager {
    /** A local (offline) speaker: its portrait is the bundled resource of SpeakerInfo. */
    private static final int TYPE_LOCAL = -1024;
    /** An online speaker: its portrait is loaded from its image url. */
    private static final int TYPE_ONLINE = 0;
    private static final SpeakerResourceManager INSTANCE = new SpeakerResourceManager();

    private SpeakerResourceManager() {
    }

    public static SpeakerResourceManager getInstance() {
        return INSTANCE;
    }

    public SpeakerResource getSpeakerResource(SpeakerInfo speaker) {
        return new SpeakerResource("local".equals(speaker.getEngineType()) ? TYPE_LOCAL : TYPE_ONLINE);
    }

    public static final class SpeakerResource {
        private final int type;

        SpeakerResource(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
