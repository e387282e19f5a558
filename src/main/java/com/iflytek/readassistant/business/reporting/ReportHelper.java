/*
 * Sends one operation event to DataStatisticsHelper with the article's source type code, source
 * name, id, title and source address as the extras d_type, d_source, d_article_id, d_title and
 * d_url.
 */
package com.iflytek.readassistant.business.reporting;

import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;

/** Records an operation event about an article (open, share, add, read) with its source. */
public final class ReportHelper {
    /**
     * Only static use, so there are no instances.
     */
    private ReportHelper() {
    }

    /** A null article records nothing. */
    public static void recordEvent(String eventId, ArticleInfo articleInfo, ArticleSource source) {
        if (articleInfo == null) {
            return;
        }
        // The type code comes from the source argument, not the article; the other four extras are
        // read from the article.
        DataStatisticsHelper.recordOpEvent(eventId, EventExtraBuilder.create()
                .setExtra("d_type", SourceTypeUtils.toTypeCode(source))
                .setExtra("d_source", articleInfo.getSourceName())
                .setExtra("d_article_id", articleInfo.getArticleId())
                .setExtra("d_title", articleInfo.getTitle())
                .setExtra("d_url", articleInfo.getSourceUrl()));
    }
}
