/*
 * Empties the nickname input when the clear button is tapped; the text watcher then hides the
 * button and updates the remaining count.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.view.View;

final class NickNameClearListener implements View.OnClickListener {
    final NickNameModifyActivity activity;

    NickNameClearListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.nameInput.setText("");
    }
}
