/*
 * Listens to the background-music player on behalf of the broadcast controller. Only onPrepared
 * acts: it applies the controller's background-music volume once the player is ready. The other
 * callbacks log under the controller's tag or do nothing.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.ys.common.media.MediaPlayListener;
import com.iflytek.ys.core.util.log.Logger;

final class BgMusicListener implements MediaPlayListener {
    final DocumentBroadcastControllerImpl controller;

    BgMusicListener(DocumentBroadcastControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepareStart() {
        Logger.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onPrepareStart()");
    }

    @Override
    public void onPrepared() {
        Logger.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onPrepared()");
        // Runs after each prepare, so every newly prepared track gets the controller's current
        // volume setting.
        controller.updateBgMusicVolume();
    }

    @Override
    public void onProgress(int currentPosition, int duration) {
        Logger.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onProgress()");
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onStopped() {
        
    }

    @Override
    public void onPaused() {
        
    }

    @Override
    public void onResumed() {
        Logger.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onResumed()");
    }

    @Override
    public void onError(int paramInt) {
    }

    @Override
    public void onBufferingStart() {
        
    }

    @Override
    public void onBufferingEnd() {
        
    }

    @Override
    public void onTtsOffsetChanged(int paramInt) {
        
    }

    @Override
    public void onSeekComplete() {
        
    }
}
