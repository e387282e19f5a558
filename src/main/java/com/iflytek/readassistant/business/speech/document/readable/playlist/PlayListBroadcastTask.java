/*
 * Runnable posted to the main thread that hands the cache manager's readable list, latest index
 * and broadcast type to the document broadcast controller.
 */
package com.iflytek.readassistant.business.speech.document.readable.playlist;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.ys.core.util.log.Logger;

final class PlayListBroadcastTask implements Runnable {
    final PlayListCacheManager manager;

    PlayListBroadcastTask(PlayListCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Logger.d("PlayListCacheManager", "run() set playlist to broadcast controller");
        // The manager's fields are read when the task runs, not when it was posted.
        DocumentBroadcastControllerImpl.getInstance().broadcast(manager.readableList, manager.latestReadableIndex,
                manager.broadcastType, false, false);
    }
}
