/*
 * Confirm handler of the document delete dialog. It deletes the given list through
 * FileDocDeleteActivity, shows a success toast, closes the activity and then returns the base
 * listener's onConfirm result.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.ui.dialog.BaseDialogListener;

import java.util.List;

final class DeleteConfirmDialog extends BaseDialogListener {
    final FileDocDeleteActivity activity;
    final List list;

    DeleteConfirmDialog(FileDocDeleteActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final boolean onConfirm() {
        FileDocDeleteActivity.deleteDocuments(this.activity, this.list);
        this.activity.showToast("删除成功");
        this.activity.finish();
        return super.onConfirm();
    }
}
