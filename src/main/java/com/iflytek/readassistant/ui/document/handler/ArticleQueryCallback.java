/*
 * Result callback for an article-detail request that fills in an article's full text. It looks for
 * the article id it was built with among the returned ArticleInfo entries. On a match it writes
 * the content both into the held MetaData and into storage keyed by the MetaData's origin id.
 * Errors are only logged.
 */
package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 更新MetaData的text字段为完整content
 *
 */
final class ArticleQueryCallback implements ResultCallback {

    /**
     * Stored but not read anywhere in this class.
     */
    final DocumentHandler handler;
    final String articleId;
    final MetaData metaData;

    ArticleQueryCallback(DocumentHandler handler, String articleId, MetaData metaData) {
        this.handler = handler;
        this.articleId = articleId;
        this.metaData = metaData;
    }

    @Override
    public final void onResult(Object retValue, long bizId) {
        // The result is assumed to be a List of ArticleInfo. Any other type throws
        // ClassCastException here.
        List<ArticleInfo> articleInfoList = (List<ArticleInfo>) retValue;
        Logger.d("DocumentHandler", "onResult()| articleInfoList= " + articleInfoList);

        // 若列表不为空，则遍历列表中是否有匹配的articleId，若有则更新meta表的正文
        if (!CollectionUtils.isEmpty(articleInfoList)) {
            for (ArticleInfo info : articleInfoList) {
                // The loop does not stop at the first match. If several entries share the id, the
                // last one's content wins.
                if (info != null && StringUtils.isEqual(articleId, info.getArticleId())) {
                    String content = info.getContent();
                    metaData.setContent(content);
                    // Stored by origin id rather than article id, so it matches the key
                    // DocumentHandler checks before requesting content.
                    MetaDataUpdateHelper.getInstance().setContent(metaData.getOriginId(), content);
                }
            }
        }
    }

    @Override
    public void onError(String strErrorCode, String strErrorInfo, long bizId) {
        // Nothing is retried, and the MetaData keeps whatever content it had.
        Logger.d("DocumentHandler", "onError()| errorCode= " + strErrorCode + " errorDesc= "
                + strErrorInfo);
    }
}
