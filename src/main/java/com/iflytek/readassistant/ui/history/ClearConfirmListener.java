/*
 * Handles confirmation of the clear-history dialog: it clears the history through DocumentManager,
 * switches the owning activity to its empty view, then returns the base listener's result.
 */
package com.iflytek.readassistant.ui.history;

import com.iflytek.readassistant.business.speech.document.manager.DocumentManager;
import com.iflytek.readassistant.ui.dialog.BaseDialogListener;

final class ClearConfirmListener extends BaseDialogListener {
    final ClearHistoryClickListener listener;

    ClearConfirmListener(ClearHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onConfirm() {
        DocumentManager.getInstance().clearHistory();
        listener.activity.showEmptyView();
        return super.onConfirm();
    }
}
