/*
 * Performs the deletion once the user confirms the remove dialog that MoreMenuClickListener opens.
 * It reaches the fragment's presenter through that listener, and deletes the NovelItem captured
 * when the dialog was built.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.dialog.BaseDialogListener;

final class DeleteConfirmListener extends BaseDialogListener {
    final MoreMenuClickListener parent;

    final NovelItem item;

    DeleteConfirmListener(MoreMenuClickListener parent, NovelItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final boolean onConfirm() {
        // Deletion happens before the base confirm result is returned.
        parent.fragment.presenter.deleteItem(item);
        return super.onConfirm();
    }
}
