/*
 * Document callback whose onDocumentReady does nothing, so a ready document is ignored. The shown
 * code never uses the adapter it stores.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.ui.document.handler.DocumentItemCallback;

final class EmptyDocumentCallback implements DocumentItemCallback {
    final ArticleContentAdapter adapter;

    EmptyDocumentCallback(ArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDocumentReady(DocumentItem documentItem) {
    }
}
