/*
 * Model contract for refetching the background-music list and reading the current one;
 * BackgroundMusicProvider implements it over the manager.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.dependency.base.model.BaseModel;
import com.iflytek.readassistant.dependency.model.MusicInfo;

import java.util.List;

public interface BackgroundMusicProviderApi extends BaseModel {

    /**
     * 刷新音乐列表
     */
    void refresh();

    /**
     * 获取音乐列表
     *
     * @return 音乐列表
     */
    List<MusicInfo> getMusicList();
}
