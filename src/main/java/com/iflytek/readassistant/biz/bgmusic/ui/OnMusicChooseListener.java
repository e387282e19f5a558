package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.dependency.model.MusicInfo;

/**
 * 音乐选择回调接口
 */
public interface OnMusicChooseListener {
    /**
     * 选择音乐
     *
     * @param music 音乐实体对象
     */
    void onMusicChosen(MusicInfo music);
}
