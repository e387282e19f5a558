/* Stand-in for the maker's common library speech synthesis API (com.iflytek.ys.common.synth.api), not available here. */
package com.iflytek.ys.common.synth.api;

import android.os.Bundle;

/** Speaks text; params are read by SynthParams. */
public interface SpeechSynthesizer {
    void speak(String text, Bundle params, PlayCallback callback);

    void preSynthesize(long id, String text);

    boolean isSpeaking();

    int pauseSpeak(PlayCallback callback);

    int resumeSpeak(PlayCallback callback);

    int stopSpeak(PlayCallback callback);
}
