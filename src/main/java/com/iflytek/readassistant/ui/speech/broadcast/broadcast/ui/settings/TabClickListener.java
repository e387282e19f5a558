/*
 * Moves the dialog's pager to this title's fixed position without animation, reaching the dialog
 * through the adapter it was created with.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabAdapter adapter;
    final int position;

    TabClickListener(TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.adapter.dialog.viewPager.setCurrentItem(this.position, false);
    }
}
