/* Stand-in for the maker's common library audio focus control (com.iflytek.ys.common.media), not available here. */
package com.iflytek.ys.common.media;

import android.content.Context;
import android.media.AudioManager;

/** Requests and gives up the music audio focus and passes focus changes to its controller. */
public class MediaControl implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private BaseController listener;
    private boolean interrupted;

    public MediaControl(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(BaseController listener) {
        this.listener = listener;
    }

    public boolean requestFocus() {
        interrupted = false;
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        interrupted = false;
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (listener == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            listener.onPauseRequest();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            interrupted = true;
            listener.onInterrupt();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && interrupted) {
            interrupted = false;
            listener.playOrResume();
        }
    }
}
