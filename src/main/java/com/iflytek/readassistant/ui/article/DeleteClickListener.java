/*
 * Handles a tap on a document set's rename icon by opening a rename dialog for that set. It also
 * attaches a callback that keeps the name shown before renaming, and records an operation event.
 * It performs no deletion.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.document.DocumentSetRenameDialog;

final class DeleteClickListener implements View.OnClickListener {

    final DocumentSetAdapter adapter;
    final DocumentSet documentSet;
    /**
     * 构造方法
     *
     * @param documentSet DocumentSet
     */
    DeleteClickListener(DocumentSetAdapter adapter, DocumentSet documentSet) {
        this.adapter = adapter;
        this.documentSet = documentSet;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public final void onClick(View view) {
        // The old name is read before the dialog opens so the rename callback can report it
        // afterwards; a null set gives a null title.
        String title = documentSet != null ? documentSet.getName() : null;
        DocumentSetRenameDialog renameDialog = new DocumentSetRenameDialog(
                adapter.activity);
        renameDialog.setDocumentSet(documentSet);
        renameDialog.setRenameListener(new RenameCallback(this,title));
        renameDialog.show();
        DataStatisticsHelper.recordOpEvent("FT01045");
    }
}
