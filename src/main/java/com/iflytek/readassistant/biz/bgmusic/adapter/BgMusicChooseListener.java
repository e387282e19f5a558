/*
 * Reacts to a track being chosen in the background music list. It marks only the chosen track as
 * downloaded in the adapter's list and records it as the adapter's selectedId. It starts a
 * download through BackgroundMusicManager when the track has no path and its id is not disabled.
 * It then saves the chosen id with the manager, refreshes the list and records a statistics event.
 * A null track or an empty id changes nothing.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.ui.OnMusicChooseListener;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 使用某个音乐作为背景音
 */
final class BgMusicChooseListener implements OnMusicChooseListener {
	final BgMusicAdapter adapter;

	BgMusicChooseListener(BgMusicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onMusicChosen(MusicInfo bgMusicInfo) {
		Logger.debug("BackgroundMusicAdapter", "onChoose()| bgMusicInfo = " + bgMusicInfo);
		if (bgMusicInfo != null) {
			String musicId = bgMusicInfo.getMusicId();
			if (!StringUtils.isEmpty(musicId)) {
				// The listener is attached only to track rows, which exist only with a non-null
				// musicList, so the loop can read it.
				for (MusicInfo musicInfo : adapter.musicList) {
					if (musicInfo != null) {
						if (musicId.equals(musicInfo.getMusicId())) {
							musicInfo.setDownloaded(true);
						} else {
							musicInfo.setDownloaded(false);
						}
					}
				}

				// 设置为选中背景音乐，通知列表刷新
				adapter.selectedId = musicId;
				// selectedId is set before the download starts, since refreshDownloadState clears
				// the download fields for events whose id is not the selected one.
				if (StringUtils.isEmpty(bgMusicInfo.getPath())
						&& !BackgroundMusicManager.getInstance()
								.isDisabledMusicId(musicId)) {
					Logger.debug("BackgroundMusicAdapter",
							"onChoose()| music path is null, need download");
					BackgroundMusicManager.getInstance().downloadMusic(
							bgMusicInfo);
				}
				BackgroundMusicManager.getInstance().setChosenMusicId(musicId);
				// The list is refreshed after the manager stores the chosen id, so getView sees
				// the new choice.
				adapter.notifyDataSetChanged();

				if (!musicId.equals("-1")) {
					// id 为 -1 时不记录
					DataStatisticsHelper
							.recordOpEvent(
									"FT06033",
									EventExtraBuilder
											.create()
											.setExtra(
													"d_bgm_id",
													musicId));
				}
			}
		}
	}
}
