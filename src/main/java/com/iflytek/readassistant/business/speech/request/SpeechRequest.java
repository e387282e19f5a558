/*
 * Holds the text of one synthesis request and a Bundle of engine parameters. Each setter writes
 * its value into that Bundle under its own key. getParams hands out this same Bundle, so changes
 * made through it are seen by the request.
 */
package com.iflytek.readassistant.business.speech.request;

import android.os.Bundle;

import com.iflytek.ys.common.synth.engine.msc.SynthParams;

/**
 * 一次合成请求：文本和合成参数（参数按 SynthParams 的键存放）。
 */
public final class SpeechRequest {
    private String text;
    /**
     * Created once per request; setting the same parameter twice overwrites the earlier value
     * under its key.
     */
    private final Bundle params = new Bundle();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bundle getParams() {
        return params;
    }

    /** 语速 0..100 */
    public void setSpeed(int speed) {
        params.putInt(SynthParams.KEY_SPEED, speed);
    }

    /** "local" 为离线引擎 */
    public void setSourceType(String sourceType) {
        params.putString(SynthParams.KEY_ENGINE_TYPE, sourceType);
    }

    public void setSpeakerName(String speakerName) {
        params.putString(SynthParams.KEY_VOICE_NAME, speakerName);
    }

    public void setEngine(String engine) {
        params.putString("engine", engine);
    }

    public void setVolume(int volume) {
        params.putInt("volume", volume);
    }
}
