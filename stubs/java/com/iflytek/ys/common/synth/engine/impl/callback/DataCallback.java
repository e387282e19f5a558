/* Stand-in for the maker's TTS engine callback (com.iflytek.ys.common.synth.engine), not available here. */
package com.iflytek.ys.common.synth.engine.impl.callback;

/** Receives 16-bit mono PCM from the engine; isLast marks the last chunk of a text. */
public interface DataCallback {
    boolean onAudioData(byte[] pcm, boolean isLast);
}
