/*
 * Handles a fetched background-music list. It carries local state from the current list into the
 * server entries and puts the "-1" off entry first. It then installs the result as the manager's
 * cache, saves it on the work thread and posts a list-changed event on the SETTING bus. Errors are
 * only logged, so the cached list stays as it was.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicListRoute;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取背景音乐列表网络查询结果处理回调
 */
final class MusicListResultCallback implements ResultCallback<List<MusicInfo>> {
    final BackgroundMusicManager manager;

    MusicListResultCallback(BackgroundMusicManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(List<MusicInfo> bgMusicInfoList, long arg1) {
        Logger.d("BackgroundMusicManager", "onResult() | bgMusicInfoList = " + bgMusicInfoList);

        // A null or empty result leaves the cache, saved list and subscribers untouched.
        if (CollectionUtils.isEmpty(bgMusicInfoList)) {
            return;
        }

        // 沿用本地已有条目的状态：是否本地和音频路径
        for (MusicInfo serverItem : bgMusicInfoList) {
            MusicInfo localItem = null;
            if (serverItem != null) {
                String musicId = serverItem.getMusicId();
                if (!StringUtils.isEmpty(musicId)) {
                    // Each server item scans a fresh copy from getMusicList. For example, server
                    // id "3" takes local=true and "music/xiaoshuo_dushiqingan.mp3" from the
                    // built-in entry "3". Local entries whose ids the server omits do not carry
                    // over.
                    for (MusicInfo localMusicInfo : manager.getMusicList()) {
                        if (localMusicInfo != null && musicId.equals(localMusicInfo.getMusicId())) {
                            localItem = localMusicInfo;
                            break;
                        }
                    }
                }
            }
            if (localItem != null) {
                serverItem.setLocal(localItem.isLocal());
                serverItem.setPath(localItem.getPath());
            }
        }

        // 列表首项不是“不开启”时，在首位插入“不开启”
        if (!CollectionUtils.isEmpty(bgMusicInfoList)) {
            MusicInfo musicInfo = bgMusicInfoList.get(0);
            // Same off-entry rule as after a download: a list not led by "-1" gets one inserted at
            // index 0.
            if (musicInfo != null && !"-1".equals(musicInfo.getMusicId())) {
                bgMusicInfoList.add(0, BackgroundMusicManager.createNoneMusicInfo());
            }
        } else {
            return;
        }

        // 更新缓存列表
        manager.musicInfoList = bgMusicInfoList;

        // The list saved on the work thread is the same object just installed as the cache.
        ThreadManager.getWorkHandler().post(new MusicListSaver(manager, bgMusicInfoList));

        // 发送音乐列表更新消息
        EventBusManager.getBus(EventBusType.SETTING).post(new BgMusicListRoute());
    }

    @Override
    public final void onError(String errorCode, String description, long arg2) {
        // Only logged; callers are not told of the failure.
        Logger.d("BackgroundMusicManager", "onError()");
    }
}
