/*
 * Runs when the user confirms a deletion. It removes the article from the favorites through
 * DocumentListController, then posts EventDocumentChanged on the DOCUMENT event bus for that bus's
 * subscribers.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.dialog.BaseDialogListener;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;

/**
 * 弹出确认对话框确定之后的回调
 * 
 */
final class ConfirmDeleteDialog extends BaseDialogListener {
    final DocumentItemMoreHelper helper;
    final DocumentItem article;

    ConfirmDeleteDialog(DocumentItemMoreHelper helper, DocumentItem article) {
        this.helper = helper;
        this.article = article;
    }

    @Override
    public final boolean onConfirm() {
        // The removal call is made before the event is posted.
        DocumentListController.getInstance().removeFavorite(article);
        EventBusManager.getBus(EventBusType.DOCUMENT).post(
                new EventDocumentChanged());
        // The return value comes from BaseDialogListener, so how the dialog closes is left to the
        // base class.
        return super.onConfirm();
    }
}
