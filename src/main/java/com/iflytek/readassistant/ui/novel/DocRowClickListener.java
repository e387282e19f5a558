package com.iflytek.readassistant.ui.novel;

import android.view.View;

/** A tap on a row of the scan result checks or unchecks it, like its check box. */
final class DocRowClickListener implements View.OnClickListener {
    final LocalDocAdapter adapter;
    final DocViewHolder holder;

    DocRowClickListener(LocalDocAdapter adapter, DocViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.checkBox.getVisibility() == View.VISIBLE) {
            holder.checkBox.performClick();
        }
    }
}
