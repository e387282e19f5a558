/* Stand-in for the maker's native TTS engine (com.iflytek.ys.common.synth.engine.msc), not available here. */
package com.iflytek.ys.common.synth.engine.msc.core;

import com.iflytek.ys.common.synth.engine.impl.callback.DataCallback;

/**
 * Plain stand-in for the TTS engine: it speaks no words. For each character of the text it
 * delivers CHAR_MS of silent 16 kHz 16-bit mono PCM, paced in real time, and advances the
 * position (characters of the text done) so progress reaches the text's length.
 */
public class TtsEngine {
    private static final int CHAR_MS = 100;
    private static final int CHAR_BYTES = 16000 * 2 * CHAR_MS / 1000;
    private static int sessions;
    private volatile boolean stopped;
    private volatile int position;
    private String sessionId;

    public void init() {
        stopped = false;
    }

    /** Blocks until the text is delivered or stop is called; returns 0. */
    public int synthesize(String text, DataCallback callback) {
        synchronized (TtsEngine.class) {
            sessionId = "tts-" + (++sessions);
        }
        stopped = false;
        position = 0;
        int length = text.length();
        for (int i = 0; i < length && !stopped; i++) {
            position = i + 1;
            callback.onAudioData(new byte[CHAR_BYTES], i == length - 1);
            try {
                Thread.sleep(CHAR_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        return 0;
    }

    public int getPosition() {
        return position;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stop();
    }
}
