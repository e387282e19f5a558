/*
 * Enforces an 18-character limit on the document-set name field. It trims the excess from the text
 * just inserted, refreshes the remaining-count label, and enables the confirm button only while
 * the field is non-empty.
 */
package com.iflytek.readassistant.ui.document;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * 听单名限制检测器，限制字符数为18及确定按钮的可用性
 *
 */
final class NameLengthWatcher implements TextWatcher {

    final DocumentSetInputDialog dialog;

    NameLengthWatcher(DocumentSetInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * The deletion below edits the text inside this callback, which fires the watcher again with
     * the shortened text. The counter and button end up reflecting the final length.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 名称输入计算
        int sequenceLength = s.length();
        Editable sequence = dialog.nameEditText.getText();
        // 文本长度超过18
        int maxLength = 18;
        if (sequenceLength > maxLength) {
            // 删除本次输入中超出的字符，保持输入18个字符
            int end = start + count;
            // Example: 17 chars, then 4 pasted at start 5. Length is 21 and end is 9, so beginning
            // is 9 − 3 = 6. Deleting [6, 9) keeps the first pasted char, leaves 18 chars, and puts
            // the cursor at 6.
            int beginning = end - (sequenceLength - maxLength);
            sequence.delete(beginning, end);
            // 将光标移至删除位置
            Selection.setSelection(sequence, beginning);
        }
        // Shows the remaining quota, e.g. "13" for 5 chars and "0" at the cap. Spaces count toward
        // both the quota and the button's enabled state.
        dialog.countText.setText(String.valueOf(18 - sequence.length()));

        // 只有输入内容大于0时才可点击确定按钮，否则不可点击
        dialog.positiveButton.setEnabled(s.length() > 0);
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
