/*
 * Handles taps on one hot-express article row: its play button and opening the article. onPlay
 * toggles pause when the tapped article is already the current document. Otherwise it refuses when
 * there is neither network nor offline mode, and failing that plays the adapter's whole item list
 * starting at the tapped article. onOpenDetail records statistics and loads the play list manager
 * with every article in the adapter, with the tapped one as current. It then opens the browser.
 * Both methods work through the adapter held in the adapter field, using its context and data
 * source.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.hotexpress.ui.ArticleItemListener;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.main.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class HotExpressArticleActionListener implements ArticleItemListener {
    final HotExpressArticleAdapter adapter;

    HotExpressArticleActionListener(HotExpressArticleAdapter arg1) {
        this.adapter = arg1;
    }

    @Override
    public final void onPlay(ArticleInfo item) {
        // The op event is recorded on every tap, before the null check, so a tap with a null item
        // is still counted.
        DataStatisticsHelper.recordOpEvent("FT03043");

        if (item != null) {
            ArticleSource articleSource = ArticleSource.hot_express;
            // Checked before the network test, so pausing or resuming the current article works
            // even without network.
            if (DocumentUtil.isCurrentArticle(ItemConverter.getItemKey(item))) {
                DocumentBroadcastControllerImpl.getInstance().togglePlayPause();
            } else if (!NetworkUtils.isNetworkAvailable() && !OfflineManager.isOfflineMode()) {
                ToastUtils.show(adapter.context, "网络未连接");
                return;
            } else {

                // The full item list goes in with the tapped item as the starting point; the
                // SINGLE source is one the module counts as hot-express playback.
                ArticleListPlayUtils.playList(adapter.dataSource.getItems(), item,
                        DocumentSource.HOT_EXPRESS_SINGLE, articleSource);

            }
        }
    }

    @Override
    public void onOpenDetail(ArticleInfo articleInfo) {
        DataStatisticsHelper.recordOpEvent("FT03044");
        
        if (articleInfo != null) {
            // Without a content URL there is nothing to open, so the adapter's showError toast is
            // used and nothing else happens.
            if (StringUtils.isEmpty((CharSequence) articleInfo.getContentUrl())) {
                adapter.showError("文章详情地址为空");
                return;
            }

            // 记录统计
            RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);

            // 将文章放入播放列表
            MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, TtsSource.SERVER_TTS);

            // The list is filled from every article row starting at index 0 with no day filter;
            // getReadableList hands back null when no row has an article.
            PlayListManager playListManager = PlayListManager.getInstance();

            // 设置播放全部列表
            playListManager.setDocuments(HotExpressArticleAdapter.getReadableList(adapter, 0, false, 0L));

            // 设置TTS播放内容
            ArticleSource articleSource = ArticleSource.hot_express;
            // The current readable is built from the tapped article with the same TTS source and
            // article source as the list entries.
            playListManager
                    .setCurrent(new CommonReadable(
                            DataUtils.createItemEntry(metaData, articleSource)));

            // 跳转到浏览
            BrowserData browserData = BrowserData.fromArticleInfo(
                    articleInfo, articleSource, BrowserFlag.FLAG_SHOW_WITH_ACTION);
            ActivityNavigator.startActivity(adapter.context, browserData);
        }
    }
}
