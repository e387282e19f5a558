/* Stand-in for the maker's common library speech synthesis API (com.iflytek.ys.common.synth.api), not available here. */
package com.iflytek.ys.common.synth.api;

/** Events of one speak session. onError(0) means the session completed normally. */
public interface PlayCallback {
    void onBegin();

    /** @param pos chars of the text synthesized or played so far */
    void onProgress(int pos);

    void onPause();

    void onResume();

    void onStop();

    void onError(int code);

    void onSynthesizeEnd(long id);

    void onSynthesizeDone(long id, int ret);

    void onSessionId(long id, String sessionId);

    void onUnplayed(long id, int count);
}
