/*
 * Pairs an article with the id of the document set it was shown in, so the chosen menu action can
 * later use both.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.readassistant.business.data.model.DocumentItem;

/**
 * 更多项的数据封装
 * 
 */
final class DocumentMoreItem {
    String documentSetId;
    DocumentItem article;

    public DocumentMoreItem(String documentSetId, DocumentItem article) {
        this.documentSetId = documentSetId;
        this.article = article;
    }
}
