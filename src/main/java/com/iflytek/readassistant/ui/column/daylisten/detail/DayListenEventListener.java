/*
 * Handles taps on day-listen article rows for the adapter it is built with. onPlayClick toggles
 * play and pause when the tapped article is the current document. Otherwise it starts the list
 * from that article through playArticles without autoPlay. onItemClick records a click statistic,
 * requires a content URL, queues the whole list through preparePlayList, and then opens the
 * article in the browser screen with actions shown. Both show a toast and stop on a null article.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;

final class DayListenEventListener implements DayListenArticleActionListener {

    final DayListenArticleAdapter adapter;

    DayListenEventListener(DayListenArticleAdapter a) {
        adapter = a;
    }

    @Override
    public final void onPlayClick(ArticleInfo article) {
        if (article == null) {
            ToastUtils.showToast(adapter.context, "文章为空");
            return;
        }
        // Only the current article toggles; any other article rebuilds and restarts the whole
        // queue.
        if (DocumentUtil.isCurrentArticleInfo(article)) {
            DocumentBroadcastControllerImpl.getInstance().togglePlayPause();
        } else {
            adapter.playArticles(false, article);
        }
    }

    @Override
    public final void onItemClick(ArticleInfo article) {
        if (article == null) {
            ToastUtils.showToast(adapter.context, "文章为空");
            return;
        } else {
            // The click is recorded even when the URL check below then stops the tap.
            RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);
            if (StringUtils.isEmpty((CharSequence) article.getContentUrl())) {
                ToastUtils.showToast(adapter.context, "文章详情地址为空");
                return;
            }
            // The play list is set before the browser screen starts, with this article as current.
            adapter.preparePlayList(article);

            BrowserData data = BrowserData
                    .fromArticleInfo(
                            article,
                            ArticleSource.column_day_listen,
                            BrowserFlag.FLAG_SHOW_WITH_ACTION);
            ActivityNavigator.startActivity(adapter.context, data);
        }
    }

}
