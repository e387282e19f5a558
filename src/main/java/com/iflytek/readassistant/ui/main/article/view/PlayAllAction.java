/*
 * Play-all action bound to a card position and timestamp. playAll needs either a network
 * connection or offline mode; otherwise it shows a toast and stops. It asks the adapter for a
 * readable list starting at the stored position and returns if that list is empty. It records a
 * statistics event for the home-subscribe and subscribe-detail categories, then broadcasts the
 * whole list as a feed play-all.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleAction;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

final class PlayAllAction implements ArticleAction {
    final ArticleContentAdapter adapter;
    int position;
    long timestamp;

    public PlayAllAction(ArticleContentAdapter adapter, int position, long timestamp) {
        this.adapter = adapter;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override
    public final void playAll() {
        // Playback is blocked only when there is no network and offline mode is also off. Either
        // one alone is enough to continue.
        if (!NetworkUtils.isNetworkAvailable() && !OfflineManager.isOfflineMode()) {
            ToastUtils.show(adapter.context, "网络未连接");
            return;
        }
        // position and timestamp are captured when the action is created, so the list reflects
        // that card even if the adapter changed since.
        List readableList = ArticleContentAdapter.getReadableList(adapter, this.position, true, this.timestamp);
        if ((readableList == null) || (readableList.isEmpty())) {
            Logger.debug("ArticleContentAdapter", "onClickPlayAll()| readableList is null");
            return;
        }

        //频道跳入，统计播放全部
        if(adapter.category == ArticleSourceType.home_subscribe)
            DataStatisticsHelper.recordOpEvent("FT02010");

        if(adapter.category == ArticleSourceType.subscribe_detail){
            DataStatisticsHelper.recordOpEvent("FT07004");
        }

        // Start index 0 means playback begins at the first readable returned, tagged as a feed
        // play-all source.
        DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, 0, DocumentSource.FEED_ARTICLE_ALL);
    }
}
