/*
 * A Runnable that turns a music list into JSON and writes it under one settings key when it runs;
 * the caller chooses the thread.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.List;

/**
 * 把背景音乐列表以 JSON 保存到设置（BackgroundMusicManager 启动时从中读回）
 */
final class MusicListSaver implements Runnable {
    final BackgroundMusicManager manager;
    private final List<MusicInfo> musicList;

    MusicListSaver(BackgroundMusicManager manager, List<MusicInfo> musicList) {
        this.manager = manager;
        this.musicList = musicList;
    }

    @Override
    public void run() {
        // Overwrites the whole stored list. The list reference is read only now, so changes made
        // to it before run are included in what is saved.
        SettingsManager.getSettings("FLYSETTING").putString("KEY_BACKGROUND_MUSIC_INFO_LIST",
                JsonUtils.toJsonString(musicList));
    }
}
