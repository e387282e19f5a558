/*
 * A Runnable that records one "earn_award" statistics event for an article. The event is tagged
 * with the article id and source given at construction and a fixed entry page value.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;

final class EarnAwardTask implements Runnable {
    final OperDetailUtils utils;
    final String articleId;
    final String articleSource;
    EarnAwardTask(OperDetailUtils utils, String articleId, String articleSource) {
        this.utils = utils;
        this.articleId = articleId;
        this.articleSource = articleSource;
    }

    @Override
    public final void run() {
        // The extras come from the constructor's final fields, so the event describes the article
        // the task was created for.
        DataStatisticsHelper.recordOpEvent("earn_award", EventExtraBuilder.create().setExtra("d_article_id", articleId)
                .setExtra("d_entrypage", "earn_award_article_detail").setExtra("d_source", articleSource));
    }
}
