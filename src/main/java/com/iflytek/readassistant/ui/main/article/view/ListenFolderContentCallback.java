/*
 * Handles the result of fetching a listen item's content for one article. On success with
 * non-empty content, it stores the content on the article's metadata and, through
 * MetaDataUpdateHelper, under the article's origin id. It then ends the adapter's loading state
 * and opens the browser screen with actions shown. Every failure path ends loading and shows the
 * sync failure message: an error callback, a null or empty list, empty content, or any exception.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.text.TextUtils;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.dependency.model.ListenItem;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ListenFolderContentCallback implements GetListenItemContentListener {
    final ArticleContentAdapter adapter;
    final DocumentItem article;

    ListenFolderContentCallback(ArticleContentAdapter adapter, DocumentItem article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onError(String error) {
        adapter.onLoadFinished();
        ArticleContentAdapter.showSyncContentFailure();
    }

    @Override
    public final void onSuccess(List<ListenItem> list) {
        if (CollectionUtils.isEmpty(list)) {
            adapter.onLoadFinished();
            ArticleContentAdapter.showSyncContentFailure();
            return;
        }
        try {
            // Only the first listen item is read. A missing article info throws, and the catch
            // below handles it like a failure.
            String content = (list.get(0)).getArticleInfo().getContent();
            Logger.debug("ArticleContentAdapter", "onListenFolderItemContentGet() content = " + content);
            if (TextUtils.isEmpty(content)) {
                adapter.onLoadFinished();
                ArticleContentAdapter.showSyncContentFailure();
                return;
            }
            // The content goes onto the article's own metadata before navigation, so the browser
            // data built from this article already carries it.
            article.getMetaData().setContent(content);
            MetaDataUpdateHelper.getInstance().setContent(article.getOriginId(), content);
            // Loading is ended before the screen starts, which matches the order on every failure
            // path.
            adapter.onLoadFinished();
            ActivityNavigator.startActivity(adapter.context, BrowserData.fromDocumentItem(article, BrowserFlag.FLAG_SHOW_WITH_ACTION));
            return;
        } catch (Exception exception) {
            // Any exception, including a null metadata object, is logged and reported as a sync
            // failure instead of propagating.
            Logger.error("ArticleContentAdapter", "onListenFolderItemContentGet()", exception);
            adapter.onLoadFinished();
            ArticleContentAdapter.showSyncContentFailure();
        }
    }
}
