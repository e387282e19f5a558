/*
 * Event parameter that carries a background music id and its download state, with null for both
 * base-class arguments. The state is END_DOWNLOAD until set, the same id and state pair that
 * BgMusicAdapter.refreshDownloadState accepts.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.EventBaseParam;

/**
 * 背景音乐下载信息
 */

public final class BgMusicDownloadInfo extends EventBaseParam{
	/**
	 * 背景音乐 id
	 */
	private String bgMusicId;
	
	/**
	 * 背景音乐下载状态
	 */
	private BgMusicDownloadState downloadState = BgMusicDownloadState.END_DOWNLOAD;

	public BgMusicDownloadInfo() {
		super(null, null);
	}

	public String getBgMusicId() {
		return bgMusicId;
	}

	public void setBgMusicId(String bgMusicId) {
		this.bgMusicId = bgMusicId;
	}

	public BgMusicDownloadState getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(BgMusicDownloadState downloadState) {
		this.downloadState = downloadState;
	}
	
}
