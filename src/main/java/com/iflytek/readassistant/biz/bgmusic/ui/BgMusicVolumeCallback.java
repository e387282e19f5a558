package com.iflytek.readassistant.biz.bgmusic.ui;

/**
 * 背景音量条被拖动
 */
public interface BgMusicVolumeCallback {
    /** @param volume 0..1 */
    void onVolumeChanged(float volume);
}
