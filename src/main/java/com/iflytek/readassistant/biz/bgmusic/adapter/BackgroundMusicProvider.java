/*
 * Implements BackgroundMusicProviderApi by forwarding refresh and list reads to the
 * BackgroundMusicManager singleton, fetched once when the provider is built.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.dependency.model.MusicInfo;

import java.util.List;

public final class BackgroundMusicProvider implements BackgroundMusicProviderApi {
    private BackgroundMusicManager manager = BackgroundMusicManager.getInstance();

    @Override
    public final void refresh() {
        manager.requestMusicList();
    }

    @Override
    public final List<MusicInfo> getMusicList() {
        return manager.getMusicList();
    }
}
