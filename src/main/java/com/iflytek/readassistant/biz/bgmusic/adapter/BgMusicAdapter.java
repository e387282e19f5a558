/*
 * List adapter for choosing background music. Row 0 is always the volume control, and row p shows
 * musicList.get(p - 1), so five tracks give six rows. BgMusicChooseListener shares selectedId and
 * musicList with this adapter; it sets the selection and refreshes the list. refreshDownloadState
 * only updates the download fields and does not call notifyDataSetChanged, so the caller must
 * refresh afterwards. getView works out each track's play state from the download fields, the
 * selection and BackgroundMusicManager.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicItemView;
import com.iflytek.readassistant.biz.bgmusic.ui.BgMusicVolumeCallback;
import com.iflytek.readassistant.biz.bgmusic.ui.OnMusicChooseListener;
import com.iflytek.readassistant.biz.bgmusic.ui.VolumeControlItemView;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 音乐列表适配器
 *
 */
public final class BgMusicAdapter extends BaseAdapter {

	/**
	 * Used only to construct the two kinds of row view.
	 */
	private Context context;

	/**
	 * 正在选择的背景音
	 */
	String selectedId;

	/**
	 * 是否下载音乐失败
	 */
	private boolean downloadFailed;

	/**
	 * 音乐列表
	 */
	List<MusicInfo> musicList;
	
	/**
	 * 当前正在下载的音乐 id
	 */
	private String downloadingId;

	/**
	 * 选择音乐回调
	 */
	private OnMusicChooseListener chooseListener = new BgMusicChooseListener(this);

	/**
	 * 背景音量控制条改变监听
	 */
	private BgMusicVolumeCallback volumeListener = new BgMusicVolumeListener(this);

	public BgMusicAdapter(Context ctx) {
		context = ctx;
	}

	/**
	 * 设置背景音乐列表
	 * @param musicList
	 */
	public final void setMusicList(List<MusicInfo> musicList) {
		this.musicList = musicList;
	}

	/**
	 * 刷新背景音乐的下载状态
	 * 
	 * @param bgMusicId			背景音乐 id
	 * @param downloadState		下载状态
	 */
	public final void refreshDownloadState(String bgMusicId, BgMusicDownloadState downloadState) {
		Logger.debug("BackgroundMusicAdapter", "refreshBgMusicDownloadState()| bgMusicId = "
				+ bgMusicId + ", downloadState = " + downloadState);

		if (StringUtils.isEmpty(bgMusicId)) {
			return;
		}
		// Download events count only for the selected track; an event for any other id clears both
		// download fields. With "a" selected, ("a", START_DOWNLOAD) marks it as downloading, ("a",
		// ERROR) marks it as failed, and any other state clears both fields.
		if (!bgMusicId.equals(selectedId)) {
			downloadingId = null;
			downloadFailed = false;
		} else if (downloadState == BgMusicDownloadState.START_DOWNLOAD) {
			downloadingId = bgMusicId;
			downloadFailed = false;
		} else if (downloadState == BgMusicDownloadState.ERROR) {
			downloadingId = bgMusicId;
			downloadFailed = true;
		} else {
			downloadingId = null;
			downloadFailed = false;
		}
	}

	/**
	 * 音乐列表长度加上音量条一项
	 */
	@Override
	public final int getCount() {
		// The volume row is always counted, so a null list still gives one row.
		return null == musicList ? 1 : musicList.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		// Rows carry no item object; the position itself is returned.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 第0个item显示音量模块
	 */
	@Override
	public final int getItemViewType(int position) {
		// The two type values stay within 0 and getViewTypeCount() - 1, as ListView requires for
		// recycling.
		return position == 0 ? 1 : 0;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Logger.debug("BackgroundMusicAdapter", "getView()| position = " + position);

		View itemView;
		// ListView only hands back a convertView of the same view type, so reusing it keeps volume
		// rows and track rows apart.
		if (convertView == null) {
			// 类型 1 为音量条
			if (1 == getItemViewType(position)) {
				itemView = new VolumeControlItemView(context);
			} else {
				itemView = new BackgroundMusicItemView(context);
			}
		} else {
			itemView = convertView;
		}
		// 绑定配乐项数据
		if (itemView instanceof BackgroundMusicItemView) {
			// A null list gives a count of one, so track rows exist only when musicList is
			// non-null and it can be read here.
			MusicInfo musicInfo = musicList.get(position - 1);
			// 播放状态：1 播放，2 暂停，3 空闲
			int playState = 2;
			((BackgroundMusicItemView) itemView).setMusic(musicInfo);
			((BackgroundMusicItemView) itemView).setListener(chooseListener);

			// 非音量条
			if (musicInfo != null) {
				String musicId = musicInfo.getMusicId();
				if (!StringUtils.isEmpty(musicId)) {
					// States are chosen in this order. A track downloading for the selection shows
					// 3, or 2 once its download has failed. With music disabled, every other track
					// shows 2. The selected id shows 1. Any other track shows 1 only while
					// broadcasting plays background music and the manager's selected music has its
					// id. Tracks with a null or empty id keep 2.
					if (musicId.equals(downloadingId)) {
						if (!downloadFailed) {
							Logger.debug("BackgroundMusicAdapter", 	"getBgMusicItemPlayState()| start download, PlayState = STATE_IDLE");
							playState = 3;
						} else {
							Logger.debug("BackgroundMusicAdapter",	"getBgMusicItemPlayState()| download error, PlayState = STATE_PAUSE");
							playState = 2;
						}
					} else if (!BackgroundMusicManager.getInstance().isMusicEnabled()) {
						playState = 2;
					} else if (musicId.equals(selectedId)) {	// 是否为选择的背景音乐
						playState = 1;
					} else {
						MusicInfo selectedMusic;
						if (DocumentBroadcastControllerImpl.getInstance().isBgMusicPlaying()
								&& (selectedMusic = BackgroundMusicManager.getInstance().getSelectedMusic()) != null
								&& musicId.equals(selectedMusic.getMusicId())) {
							playState = 1;
						} else {
							playState = 2;
						}
					}
				}
			}
			((BackgroundMusicItemView) itemView).setPlayState(playState);
		} else if (itemView instanceof VolumeControlItemView) {
			((VolumeControlItemView) itemView).setVolume(BackgroundMusicManager
					.getInstance().getMusicVolume());
			((VolumeControlItemView) itemView).setListener(volumeListener);
		}

		// The skin is reapplied on every bind, including recycled views.
		SkinManager.getInstance().applySkin(itemView, true);
		return itemView;
	}
}
