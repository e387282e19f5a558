/*
 * Toggles one scanned document's checkbox: flips the view's selected state, mirrors it on the
 * item, moves the fragment's selectedCount by one and asks the fragment to refresh.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

final class DocCheckClickListener implements View.OnClickListener {
    final LocalDocAdapter adapter;
    final LocalDocItem item;

    DocCheckClickListener(LocalDocAdapter adapter, LocalDocItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The view's state decides the direction. The count therefore stays right only while the
        // view matches item.selected, which LocalDocAdapter sets on every bind.
        if (v.isSelected()) {
            v.setSelected(false);
            this.item.selected = false;
            LocalDocAdapter localDocAdapter = this.adapter;
            localDocAdapter.fragment.selectedCount--;
        } else {
            v.setSelected(true);
            this.item.selected = true;
            LocalDocAdapter localDocAdapter = this.adapter;
            localDocAdapter.fragment.selectedCount++;
        }
        this.adapter.fragment.updateSelection();
    }
}
