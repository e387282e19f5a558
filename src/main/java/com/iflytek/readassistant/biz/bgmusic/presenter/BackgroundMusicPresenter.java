/*
 * Presenter contract for the background music list: it pairs the provider model with the list view
 * and adds a single refresh request.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicProviderApi;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

public interface BackgroundMusicPresenter extends Presenter<BackgroundMusicProviderApi, BackgroundMusicView> {

    void refresh();

}
