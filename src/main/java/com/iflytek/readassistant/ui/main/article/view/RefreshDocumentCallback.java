/*
 * Item view listener whose only active hook is onRetry, which asks the adapter to refresh the
 * document play state. Toast, warning and load-finished notifications are ignored.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.ui.main.document.common.ItemViewListener;

final class RefreshDocumentCallback implements ItemViewListener {
    final ArticleContentAdapter adapter;

    RefreshDocumentCallback(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRetry() {
        ArticleContentAdapter.refreshDocumentPlayState(this.adapter);
    }

    @Override
    public final void showToast(String paramString) {
    }

    @Override
    public final void onWarning(String paramString) {
    }

    @Override
    public final void onLoadFinished() {
    }
}
