/* Stand-in for the maker's common library speech synthesis API (com.iflytek.ys.common.synth.api), not available here. */
package com.iflytek.ys.common.synth.api;

import android.os.Bundle;

/** Speaks text; params are read by SynthParams. */
public interface SpeechSynthesizer {
    void speak(String text, Bundle params, PlayCallback callback);

    void preSynthesize2(long id, String text);

    boolean isSpeaking();

    int pauseSpeak2(PlayCallback callback);

    int resumeSpeak2(PlayCallback callback);

    int stopSpeak(PlayCallback callback);
}
