/*
 * View side of the background music list: the presenter pushes the whole music list and
 * single-item download states to it, and it takes no data of its own (Void).
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.presenter.BackgroundMusicPresenter;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.dependency.base.view.View2;

import java.util.List;

public interface BackgroundMusicView extends View2<BackgroundMusicPresenter,Void> {
    void updateState(String musicId, BgMusicDownloadState state);

    /**
     * 设置音乐列表
     */
    void setMusicList(List<MusicInfo> songs);
}
