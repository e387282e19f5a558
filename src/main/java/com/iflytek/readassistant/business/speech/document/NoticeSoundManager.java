/*
 * Lazily created singleton that owns one SoundPlayer preloaded with the notice sound, and lets
 * callers play or stop it.
 */
package com.iflytek.readassistant.business.speech.document;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.media.SoundPlayer;

public class NoticeSoundManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static NoticeSoundManager instance;
    private Context context;
    private SoundPlayer soundPlayer;

    private NoticeSoundManager() {
        context = ReadAssistantApp.getAppContext();
        soundPlayer = new SoundPlayer(context, new NoticeCallback(this));
        // Loading happens once in the constructor, so every later play reuses the same loaded
        // sound.
        soundPlayer.load(new int[]{R.raw.notice});
    }

    public static NoticeSoundManager getInstance() {
        if (instance == null) {
            synchronized (NoticeSoundManager.class) {
                if (instance == null) {
                    instance = new NoticeSoundManager();
                }
            }
        }
        return instance;
    }

    public final void play() {
        soundPlayer.play();
    }

    public final void stop() {
        soundPlayer.stop();
    }
}
