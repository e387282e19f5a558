/* Stand-in for the maker's common library audio player (com.iflytek.ys.common.player), not available here. */
package com.iflytek.ys.common.player;

import android.content.Context;

import com.iflytek.ys.common.media.MediaPlayListener;

/** The media AudioPlayer reporting to an AudioPlayerListener. */
public class AudioPlayer extends com.iflytek.ys.common.media.AudioPlayer {
    private final AudioPlayerListener listener;

    public AudioPlayer(Context context, final AudioPlayerListener listener) {
        super(context, new MediaPlayListener() {
            @Override
            public void onPrepareStart() {
                listener.onBuffering();
            }

            @Override
            public void onPrepared() {
                listener.onPrepared();
            }

            @Override
            public void onProgress(int currentPosition, int duration) {
                listener.onProgress(currentPosition, duration);
            }

            @Override
            public void onCompleted() {
                listener.onCompletion(0);
            }

            @Override
            public void onStopped() {
                listener.onStop();
            }

            @Override
            public void onPaused() {
                listener.onPause();
            }

            @Override
            public void onResumed() {
                listener.onResume();
            }

            @Override
            public void onError(int errorCode) {
                listener.onError();
            }

            @Override
            public void onBufferingStart() {
                listener.onBuffering();
            }

            @Override
            public void onBufferingEnd() {
            }

            @Override
            public void onTtsOffsetChanged(int percent) {
            }

            @Override
            public void onSeekComplete() {
                listener.onSeekEnd();
            }
        });
        this.listener = listener;
    }

    @Override
    public void seekTo(int position) {
        listener.onSeekStart();
        super.seekTo(position);
    }

    @Override
    public void release() {
        super.release();
        listener.onRelease();
    }
}
