package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.dependency.model.MusicInfo;

/**
 * 背景音乐下载的回调
 */
public interface MusicDownloadListener {
	void onSuccess2(MusicInfo musicInfo);
	void onStart2(MusicInfo musicInfo);
	void onError2(MusicInfo musicInfo);
}
