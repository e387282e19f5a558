/* Stand-in for the maker's common library short sound player (com.iflytek.ys.common.media), not available here. */
package com.iflytek.ys.common.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/** Plays short raw sounds through a SoundPool; play() plays the first loaded sound. */
public class SoundPlayer {
    private final Context context;
    private final SoundPool pool = new SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            .build();
    private int[] soundIds = new int[0];
    private int streamId;

    public SoundPlayer(Context context, SoundPlayerCallback callback) {
        this.context = context;
    }

    public void load(int[] rawResIds) {
        soundIds = new int[rawResIds.length];
        for (int i = 0; i < rawResIds.length; i++) {
            soundIds[i] = pool.load(context, rawResIds[i], 1);
        }
    }

    public void play() {
        if (soundIds.length > 0) {
            streamId = pool.play(soundIds[0], 1f, 1f, 1, 0, 1f);
        }
    }

    public void stop() {
        pool.stop(streamId);
    }
}
