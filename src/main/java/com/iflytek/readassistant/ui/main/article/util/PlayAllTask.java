/*
 * Runnable that carries playList's four arguments to the worker thread.
 * ArticleListPlayUtils.playListAsync posts it to the work handler, and run passes them on to
 * playList unchanged. Card filtering and readable building therefore happen off the caller's
 * thread.
 */
package com.iflytek.readassistant.ui.main.article.util;

import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;

import java.util.List;

/**
 * Background runnable for playListAsync. The article source is passed straight through to
 * playList.
 */
final class PlayAllTask implements Runnable {
    /**
     * The list is kept raw, and its elements are cast to ContentItem only inside playList.
     */
    final List items;
    final ArticleInfo article;
    final DocumentSource document;
    final ArticleSource articleSource;

    PlayAllTask(List paramList, ArticleInfo paramArticleInfo, DocumentSource paramDocumentSource, ArticleSource paramArticleSource) {
        this.items = paramList;
        this.article = paramArticleInfo;
        this.document = paramDocumentSource;
        this.articleSource = paramArticleSource;
    }

    @Override
    public final void run() {
        ArticleListPlayUtils.playList(this.items, this.article, this.document, this.articleSource);
    }
}
