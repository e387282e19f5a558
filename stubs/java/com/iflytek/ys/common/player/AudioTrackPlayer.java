/* Stand-in for the maker's common library PCM player (com.iflytek.ys.common.player), not available here. */
package com.iflytek.ys.common.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** Plays 16-bit mono PCM at the given sample rate through a streaming AudioTrack. */
public class AudioTrackPlayer {
    private final AudioTrack track;

    public AudioTrackPlayer(int sampleRate) {
        int size = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), sampleRate);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
    }

    /** Writes the audio, starting or resuming playback first. */
    public void write(byte[] data) {
        if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            track.play();
        }
        track.write(data, 0, data.length);
    }

    public void pause() {
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            track.pause();
        }
    }

    public void stop() {
        if (track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            track.stop();
        }
    }

    public void release() {
        track.release();
    }
}
