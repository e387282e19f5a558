/*
 * Handles a tap on one related article by recording click statistics and building a play list from
 * each card's first article. It then points the play list at the tapped card and opens the browser
 * for that article. Cards without an article are skipped, so the card index and the play list
 * index can differ, and the listener maps one to the other while it builds the list.
 */
package com.iflytek.readassistant.ui.article.related;

import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.PlayListManager;

import java.util.ArrayList;
import java.util.List;

final class RelatedArticleClickListener implements
        android.view.View.OnClickListener {
    final RelatedArticleView view;
    final int index;
    final ArticleInfo article;
    /**
     * The view's full card list, used to build the play list; index refers to a position in it.
     */
    final List cards;

    /**
     * 构造方法
     * @param view
     */
    RelatedArticleClickListener(RelatedArticleView view, int index, ArticleInfo firstArticle,
                                List<CardsInfo> cards) {
        this.view = view;
        this.index = index;
        this.article = firstArticle;
        this.cards = cards;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT03039", EventExtraBuilder
                .create()
                .setExtra("d_index", index
                        + "")
                .setExtra("d_articleid", article.getArticleId())
                .setExtra("d_title", article.getTitle()).getExtraMap());
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);

        ArticleSource articlesource = ArticleSource.related_article;
        TtsSource ttsSource = TtsSource.SERVER_TTS;

        List<Readable> readables = new ArrayList<Readable>();
        // Starts at -1 and is incremented first, so it equals the card's index in the list even
        // for cards that are then skipped.
        int position = -1;
        // Defaults to the card index and is replaced by the play list position once the tapped
        // card is reached.
        int playIndex = index;
        for (CardsInfo cardsInfo : (List<CardsInfo>) cards) {
            position++;
            if (cardsInfo == null) {
                continue;
            }
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }
            PlayListItem item = DataUtils.createItemEntry(
                    MetaDataUtils.generateMetaData(articleInfo, ttsSource),
                    articlesource);
            // Example: cards [A, null, C] with index 2 give readables [A, C], and playIndex
            // becomes 1, the size just before C is added.
            if (position == index) {
                playIndex = readables.size();
            }
            readables.add(new CommonReadable(item));
        }
        PlayListManager manager = PlayListManager.getInstance();
        // The play list receives the new documents and its start index before the browser is
        // opened.
        manager.setDocuments(readables);
        manager.setIndex(playIndex);
        ActivityNavigator.startActivity(view.getContext(),
                BrowserData.fromArticleInfo(article,
                        articlesource, BrowserFlag.FLAG_SHOW_WITH_ACTION));

    }

}
