/*
 * Shows the nickname clear button only while the input has focus and holds text, and hides it
 * otherwise.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.view.View;

import com.iflytek.ys.core.util.common.StringUtils;

final class NickNameFocusListener implements View.OnFocusChangeListener {
    final NickNameModifyActivity activity;

    NickNameFocusListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        // Reads focus from the input itself rather than the hasFocus argument, which matches the
        // check in NickNameTextWatcher.
        boolean hasFocusNow = activity.nameInput.isFocused();
        if (!StringUtils.isEmpty((CharSequence) activity.nameInput.getText().toString()) && hasFocusNow) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
