/*
 * Receives media-button presses through an Android MediaSession and routes them to
 * HeadsetControlManager. The next and previous keys go to their own handlers, and any other key
 * counts as a click. init must run before activate, because activate uses the session that init
 * creates.
 */
package com.iflytek.readassistant.business.speech.document.headset.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;

/**
 * 接收耳机（媒体）按键：通过 MediaSession 成为媒体按键的接收者，把按键交给 HeadsetControlManager。
 */
public class HeadsetAdapter extends MediaSession.Callback {
    private MediaSession session;
    private Context context;

    public void init(Context context) {
        this.context = context;
        session = new MediaSession(context, "ReadAssistantHeadset");
        session.setCallback(this);
    }

    /** 媒体开始播放时调用，成为当前的媒体按键接收者 */
    public void activate() {
        session.setActive(true);
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-up is acted on, so one press counts once. Key-down is still reported as
        // handled, while a missing key event returns false so that the system can handle the press
        // instead.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return event != null;
        }
        HeadsetControlManager manager = HeadsetControlManager.getInstance(context);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                manager.handleMediaNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                manager.handleMediaPrev();
                break;
            default:
                manager.handleMediaButtonClick();
        }
        return true;
    }
}
