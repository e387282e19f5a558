/* Stand-in for the maker's common library media player listener (com.iflytek.ys.common.media), not available here. */
package com.iflytek.ys.common.media;

/** Events of AudioPlayer, delivered on the main thread. Times are in ms. */
public interface MediaPlayListener {
    void onPrepareStart();

    void onPrepared();

    void onProgress(int currentPosition, int duration);

    void onCompleted();

    void onStopped();

    void onPaused();

    void onResumed();

    void onError(int errorCode);

    void onBufferingStart();

    void onBufferingEnd();

    /** Buffered part of a streamed media, in percent. */
    void onTtsOffsetChanged(int percent);

    void onSeekComplete();
}
