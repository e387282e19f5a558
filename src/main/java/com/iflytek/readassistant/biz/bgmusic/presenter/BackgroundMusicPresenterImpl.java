/*
 * Keeps the background music list in the view in step with the provider model. The constructor
 * subscribes to the music and music-download event buses. refresh pushes the model's current list
 * to the view and then asks the model to refresh. A list-route event re-reads the list, and a
 * download event updates one item's state. detachView unsubscribes, so the view must be detached
 * when it closes, or events keep arriving.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicProviderApi;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadInfo;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicListRoute;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicView;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.route.EventBaseParam;

import java.util.List;

public final class BackgroundMusicPresenterImpl extends BasePresenter<BackgroundMusicProviderApi, BackgroundMusicView>
        implements BackgroundMusicPresenter {
    /**
     * Last list read from the model. It is assigned only in loadMusicList and is handed to the
     * view as is.
     */
    private List<MusicInfo> songs;

    public BackgroundMusicPresenterImpl() {
        EventBusManager.registerSafe(this,
                EventBusType.BG_MUSIC,
                EventBusType.BG_MUSIC_DOWNLOAD);
    }

    @Override
    public final void refresh() {
        // The current list is shown first, before the model is asked to refresh.
        loadMusicList();
        model.refresh();
    }

    /** Stops the events when the dialog closes. */
    @Override
    public final void detachView() {
        super.detachView();
        EventBusManager.unregisterSafe(this, EventBusType.BG_MUSIC, EventBusType.BG_MUSIC_DOWNLOAD);
    }

    public final void onEventMainThread(EventBaseParam event) {
        if (event instanceof BgMusicListRoute) {
            loadMusicList();
        } else if (event instanceof BgMusicDownloadInfo) {
            String musicId = ((BgMusicDownloadInfo) event).getBgMusicId();
            BgMusicDownloadState state = ((BgMusicDownloadInfo) event).getDownloadState();
            getView().updateState(musicId, state);
            // Only the error state raises a toast; every other state just updates the item.
            if (state == BgMusicDownloadState.ERROR) {
                getView().showError("背景音乐下载失败");
            }
        }
    }

    private void loadMusicList() {
        this.songs = model.getMusicList();
        getView().setMusicList(songs);
    }
}
