/* Stand-in for the maker's TTS engine parameters (com.iflytek.ys.common.synth.engine), not available here. */
package com.iflytek.ys.common.synth.engine.msc;

import android.os.Bundle;

/** The parameters of one speak request, read from its Bundle under the KEY_ names. */
public class SynthParams {
    public static final String KEY_ID = "id";
    public static final String KEY_ENGINE_TYPE = "engine_type";
    public static final String KEY_VOICE_NAME = "voice_name";
    public static final String KEY_SPEED = "speed";
    public static final String KEY_SAMPLE_RATE = "sample_rate";
    public static final String KEY_CACHE = "cache";
    public static final String KEY_VOLUME_RAISE = "volume_raise";
    public static final String KEY_WEB_TIMEOUT = "web_timeout";
    private static long lastId;
    private Bundle params = new Bundle();
    private long id;

    public SynthParams() {
        id = nextId();
    }

    private static synchronized long nextId() {
        return ++lastId;
    }

    public void setParams(Bundle params) {
        this.params = params != null ? params : new Bundle();
        id = this.params.getLong(KEY_ID, id);
    }

    public long getId() {
        return id;
    }

    /** "local" for the offline engine, else "cloud". */
    public String getEngineType() {
        return params.getString(KEY_ENGINE_TYPE, "cloud");
    }

    public String getVoiceName() {
        return params.getString(KEY_VOICE_NAME, "");
    }

    public int getSpeed() {
        return params.getInt(KEY_SPEED, 50);
    }

    public int getSampleRate() {
        return params.getInt(KEY_SAMPLE_RATE, 16000);
    }

    public boolean isCacheEnabled() {
        return params.getBoolean(KEY_CACHE, false);
    }

    /** The synthesizer writes audio to the player only when this is on. */
    public boolean isVolumeRaiseEnabled() {
        return params.getBoolean(KEY_VOLUME_RAISE, true);
    }

    /** Milliseconds before a session without audio is stopped; 0 for none. */
    public int getWebTimeout() {
        return params.getInt(KEY_WEB_TIMEOUT, 0);
    }
}
