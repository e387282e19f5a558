/*
 * Passes each volume the bar reports, unchanged, to BackgroundMusicManager.setMusicVolume, so the
 * global music volume follows the bar.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.ui.BgMusicVolumeCallback;

/**
 * 音量条变化时设置背景音乐音量
 */
final class BgMusicVolumeListener implements BgMusicVolumeCallback {
    final BgMusicAdapter adapter;

    BgMusicVolumeListener(BgMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVolumeChanged(float volume) {
        // The callback contract gives 0..1, so no scaling happens here.
        BackgroundMusicManager.setMusicVolume(volume);
    }
}
