/* Stand-in for the maker's common library audio player listener (com.iflytek.ys.common.player), not available here. */
package com.iflytek.ys.common.player;

/** Events of player.AudioPlayer, on the main thread. */
public interface AudioPlayerListener {
    void onPrepared();

    void onBuffering();

    void onProgress(int curProgress, int maxProgress);

    void onStop();

    void onPause();

    void onError();

    void onResume();

    void onCompletion(int errorCode);

    void onSeekStart();

    void onSeekEnd();

    void onVolumeChanged(int volume);

    void onRelease();
}
