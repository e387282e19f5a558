/*
 * Receives the outcome of one background-music download and keeps the manager's cached list, the
 * saved list and bus subscribers in step. onStart and onError post a BgMusicDownloadInfo on the
 * DOWNLOAD bus for any non-null track. onSuccess acts only when the track has a non-empty id. It
 * writes the new file path into the matching entry of a fresh list from getMusicList and makes
 * sure the "-1" off entry leads that list. It then installs the list as the manager's cache, saves
 * it on the work thread, and posts list-changed and END_DOWNLOAD events.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadInfo;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicListRoute;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 背景音乐的下载回调，同步下载状态
 */
final class BackgroundMusicDownloadListener implements MusicDownloadListener {
    /**
     * Shared manager; this listener reads its list and assigns its package-private musicInfoList
     * field directly.
     */
    final BackgroundMusicManager manager;

    BackgroundMusicDownloadListener(BackgroundMusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(MusicInfo musicInfo) {
        Logger.d("BackgroundMusicManager", "onSuccess() | DownloadBgMusicInfo = " + musicInfo);

        if (musicInfo != null) {
            String musicId = musicInfo.getMusicId();
            if (!StringUtils.isEmpty(musicId)) {
                // 更新list
                List<MusicInfo> musicInfoListL = manager.getMusicList();
                // getMusicList hands back copies, so the path set here reaches the cache only
                // through the assignment below. Only the first entry with a matching id is
                // updated.
                for (MusicInfo music : musicInfoListL) {
                    if (music != null && musicId.equals(music.getMusicId())) {
                        music.setPath(musicInfo.getPath());
                        break;
                    }
                }

                // 更新缓存
                if (!CollectionUtils.isEmpty(musicInfoListL)) {
                    MusicInfo item = musicInfoListL.get(0);
                    // Keeps the "-1" off entry at index 0. A list starting with id "1" becomes
                    // "-1", "1", and so on; a list already led by "-1" is left alone.
                    if (item != null && !"-1".equals(item.getMusicId())) {
                        musicInfoListL.add(0, BackgroundMusicManager.createNoneMusicInfo());
                    }

                    manager.musicInfoList = musicInfoListL;

                    // The same list object that is now the cache goes to MusicListSaver on the
                    // work handler, so saving does not run on this callback's thread.
                    ThreadManager.getWorkHandler().post(new MusicListSaver(manager, musicInfoListL));

                    // 发送音乐列表更新消息
                    EventBusManager.getBus(EventBusType.SETTING).post(new BgMusicListRoute());
                }

                // 同步下载状态
                BgMusicDownloadInfo bgMusicDownloadInfo = new BgMusicDownloadInfo();
                bgMusicDownloadInfo.setBgMusicId(musicInfo.getMusicId());
                bgMusicDownloadInfo.setDownloadState(BgMusicDownloadState.END_DOWNLOAD);
                EventBusManager.getBus(EventBusType.DOWNLOAD).post(bgMusicDownloadInfo);

                // 下载的是当前选中的音乐时，重新设置选中
                String selectedMusicId = BackgroundMusicManager.getChosenMusicId();
                // When the finished track is the chosen one, its id is written back. That reruns
                // getMusicList's selection marking on the updated cache and posts
                // BgMusicSettingsRoute again.
                if (musicId.equals(selectedMusicId)) {
                    manager.setChosenMusicId(musicId);
                }
            }
        }
    }

    @Override
    public final void onStart(MusicInfo musicInfo) {
        Logger.d("BackgroundMusicManager", "onStart() | bgMusicInfo = " + musicInfo);

        // A null track posts nothing. Unlike onSuccess, an empty id is still posted here.
        if (musicInfo != null) {
            // 同步下载状态
            BgMusicDownloadInfo bgMusicDownloadInfo = new BgMusicDownloadInfo();
            bgMusicDownloadInfo.setBgMusicId(musicInfo.getMusicId());
            bgMusicDownloadInfo.setDownloadState(BgMusicDownloadState.START_DOWNLOAD);
            EventBusManager.getBus(EventBusType.DOWNLOAD).post(bgMusicDownloadInfo);
        }
    }

    @Override
    public final void onError(MusicInfo musicInfo) {
        Logger.d("BackgroundMusicManager", "onError() | bgMusicInfo = " + musicInfo);

        // startDownload calls onError(null) for a null track, and that case stops at this check
        // without posting.
        if (musicInfo != null) {
            // 同步下载状态
            BgMusicDownloadInfo bgMusicDownloadInfo = new BgMusicDownloadInfo();
            bgMusicDownloadInfo.setBgMusicId(musicInfo.getMusicId());
            bgMusicDownloadInfo.setDownloadState(BgMusicDownloadState.ERROR);
            EventBusManager.getBus(EventBusType.DOWNLOAD).post(bgMusicDownloadInfo);
        }
    }

}
