/* Stand-in for the maker's common library audio player (com.iflytek.ys.common.media), not available here. */
package com.iflytek.ys.common.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.ys.common.media.source.MediaSource;

import java.io.IOException;

/** Plays one media at a time on a MediaPlayer and reports to its listener, with progress each second. */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, Runnable {
    private static final int PROGRESS_INTERVAL = 1000;
    private final Context context;
    private final MediaPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private boolean completed;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public AudioPlayer(Context context, MediaPlayListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Creates the underlying MediaPlayer. */
    public void prepare() {
        if (player != null) {
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setVolume(leftVolume, rightVolume);
    }

    public void play(MediaSource source) {
        try {
            begin().setDataSource(context, source.getUri());
            startPrepare();
        } catch (IOException | RuntimeException e) {
            listener.onError(MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void play(AssetFileDescriptor fd) {
        try {
            begin().setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            startPrepare();
        } catch (IOException | RuntimeException e) {
            listener.onError(MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void play(String path) {
        try {
            begin().setDataSource(path);
            startPrepare();
        } catch (IOException | RuntimeException e) {
            listener.onError(MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private MediaPlayer begin() {
        prepare();
        handler.removeCallbacks(this);
        player.reset();
        prepared = false;
        completed = false;
        return player;
    }

    private void startPrepare() {
        listener.onPrepareStart();
        player.prepareAsync();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(this);
            listener.onPaused();
        }
    }

    public void resume() {
        if (prepared && !completed && !player.isPlaying()) {
            player.start();
            handler.post(this);
            listener.onResumed();
        }
    }

    public void stop() {
        handler.removeCallbacks(this);
        if (prepared) {
            player.stop();
            prepared = false;
            listener.onStopped();
        }
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    public void reset() {
        handler.removeCallbacks(this);
        prepared = false;
        if (player != null) {
            player.reset();
        }
    }

    public void release() {
        reset();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        listener.onPrepared();
        mp.start();
        handler.post(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(this);
        completed = true;
        listener.onCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(this);
        prepared = false;
        listener.onError(what);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            listener.onBufferingStart();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            listener.onBufferingEnd();
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        listener.onTtsOffsetChanged(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        listener.onSeekComplete();
    }

    /** Reports the progress while playing. */
    @Override
    public void run() {
        if (isPlaying()) {
            listener.onProgress(player.getCurrentPosition(), player.getDuration());
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    }
}
