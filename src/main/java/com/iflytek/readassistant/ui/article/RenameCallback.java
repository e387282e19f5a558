/*
 * Receives the rename result and, when a renamed set comes back, records a category rename
 * statistics event with that set and the name it had before renaming.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.ui.document.DocumentSetRenameListener;

final class RenameCallback implements DocumentSetRenameListener {

    final DeleteClickListener clickListener;
    final String title;

    RenameCallback(DeleteClickListener clickListener, String title) {
        this.clickListener = clickListener;
        this.title = title;
    }

    @Override
    public void onRenamed(DocumentSet documentSet) {
        // A null set means no event is recorded.
        if (documentSet != null) {
            RecommendStatisticsHelper.getInstance().recordDocumentCategoryRenameEvent(documentSet, title);
        }

    }

}
