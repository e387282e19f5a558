/*
 * Forwards a click on a row, its play button or its add-to-list button to the row's content
 * listener, passing the clicked view's id and the row's document. When no listener is set, the
 * click is ignored.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;

import com.iflytek.readassistant.business.data.model.PlayListItem;

final class ItemClickListener implements View.OnClickListener {
    
    final ReadHistoryItemView itemView;
    
    private PlayListItem document;
    
    public ItemClickListener(ReadHistoryItemView itemView, PlayListItem document) {
        this.itemView = itemView;
        this.document = document;
    }
    
    @Override
    public final void onClick(View v) {
        if (itemView.contentListener != null) {
            itemView.contentListener.onComponentClicked(itemView, v.getId(), document, null);
        }
    }
    
}
