/*
 * Raises the soft keyboard on the dialog's name field when the dialog appears. It then forwards
 * the show event to any listener stored through the dialog's overridden setOnShowListener.
 */
package com.iflytek.readassistant.ui.document;

import android.content.DialogInterface;

import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 对话框显示监听器{@link DialogInterface.OnShowListener}实现类
 */
final class DocumentSetShowListener implements DialogInterface.OnShowListener {

    final DocumentSetInputDialog dialog;

    DocumentSetShowListener(DocumentSetInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {

        // 显示对话框的时候弹出输入法
        KeyboardUtils.showSoftInput(this.dialog.context, this.dialog.nameEditText);
        if (this.dialog.showListener != null) {
            this.dialog.showListener.onShow(dialog);
        }
    }
}
