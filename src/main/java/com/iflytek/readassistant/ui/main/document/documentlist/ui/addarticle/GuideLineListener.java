/*
 * Responds to the sort toggle on the document guide line by reversing the adapter's current
 * articles in place, without asking the presenter to reload.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import com.iflytek.readassistant.ui.main.document.articledoc.view.GuideLineCallback;

/**
 * 导航监听
 */
final class GuideLineListener implements GuideLineCallback {

    final DocumentListFragment documentPage;


    GuideLineListener(DocumentListFragment documentPage) {
        super();
        this.documentPage = documentPage;
    }

    @Override
    public void onSortChanged() {
        // The adapter exists only after onContentInflated, so a toggle before then is ignored.
        if (documentPage.adapter != null) {
            documentPage.adapter.reverseArticles();
        }
    }

}
