/*
 * Callback handed to the notice SoundPlayer; it holds a reference to the NoticeSoundManager that
 * created it.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.ys.common.media.SoundPlayerCallback;

final class NoticeCallback implements SoundPlayerCallback {
    final NoticeSoundManager owner;

    NoticeCallback(NoticeSoundManager noticeSoundManager) {
        super();
        owner = noticeSoundManager;
    }
}
