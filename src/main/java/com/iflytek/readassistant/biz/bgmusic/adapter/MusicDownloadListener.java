/*
 * Callbacks that BgMusicDownloadManager makes for one download: start, success or error. onError
 * may receive null.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.dependency.model.MusicInfo;

/**
 * 背景音乐下载的回调
 */
public interface MusicDownloadListener {
	void onSuccess(MusicInfo musicInfo);
	void onStart(MusicInfo musicInfo);
	void onError(MusicInfo musicInfo);
}
