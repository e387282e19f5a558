/*
 * Toggles a document set in and out of the activity's selection map on tap and mirrors the change
 * in the row's selected state. It then asks the activity to update its selection UI. Taps on
 * default sets are ignored.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.readassistant.business.data.model.DocumentSet;

final class SelectItemClickListener implements View.OnClickListener {

    final DocumentSetAdapter adapter;
    final DocumentSet documentSet;

    SelectItemClickListener(DocumentSetAdapter adapter, DocumentSet documentSet) {
        this.adapter = adapter;
        this.documentSet = documentSet;
    }

    @Override
    public void onClick(View view) {
        if (!DocumentSetManagerActivity.isDefaultDocumentSet(documentSet.getId())) {
            if (adapter.activity.selectedDocumentSets.containsKey(documentSet)) {
                adapter.activity.selectedDocumentSets.remove(documentSet);
                view.setSelected(false);
            } else {
                // The map serves as a set: only its keys are checked, and the value stored is
                // always true.
                adapter.activity.selectedDocumentSets.put(documentSet, true);
                view.setSelected(true);
            }
            adapter.activity.updateSelectState();

        }
    }
}
