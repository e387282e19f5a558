/*
 * Play-all action for one classify row. It plays the articles from that row's position onward that
 * were updated on the same day as the row's timestamp, as a current-day broadcast starting with
 * the first of them.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleAction;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

final class HotExpressPlayAllListener implements ArticleAction {
    final HotExpressArticleAdapter adapter;

    long timestamp;
    int position;

    public HotExpressPlayAllListener(HotExpressArticleAdapter arg1, int pos, long ts) {
        this.adapter = arg1;
        this.position = pos;
        this.timestamp = ts;
    }

    @Override
    public final void playAll() {
        // Recorded before the network check, so taps that end in the toast are still counted.
        DataStatisticsHelper.recordOpEvent("FT03042");

        // Playback needs network unless offline mode is on.
        if (!NetworkUtils.isNetworkAvailable() && !OfflineManager.isOfflineMode()) {
            ToastUtils.show(adapter.context, "网络未连接");
            return;
        }

        // 从position开始，只取与本条资讯同一天的资讯
        List<Readable> readableList = HotExpressArticleAdapter.getReadableList(adapter, position,
                true, timestamp);
        
        // getReadableList returns null when nothing matched, as when the first article after this
        // row already belongs to another day.
        if(readableList == null || readableList.isEmpty()) {
            Logger.debug("HotExpressArticleAdapter", "onClickPlayAll()| readableList is null");
            return;
        }
        
        // Index 0 starts with the first same-day article; CURRENT_DAY is one of the sources the
        // module shows as hot-express playback.
        DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, 0,
                DocumentSource.HOT_EXPRESS_CURRENT_DAY);
        
    }
}
