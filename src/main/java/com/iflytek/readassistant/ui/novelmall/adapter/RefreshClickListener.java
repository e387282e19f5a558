/*
 * Keeps the row position and title view given when the row is bound, so a tap reports that same
 * row's data.
 */
package com.iflytek.readassistant.ui.novelmall.adapter;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.novelmall.view.ListTitleHintView;

/** "换一换" on the hot-books title: hands the row to the adapter's click listener as action_btn. */
final class RefreshClickListener implements View.OnClickListener {
    final NovelMallAdapter adapter;
    final int position;
    final ListTitleHintView view;

    RefreshClickListener(NovelMallAdapter adapter, int position, ListTitleHintView view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no click listener set on the adapter, the tap is ignored.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, adapter.dataSource.get(position).data, R.id.action_btn);
        }
    }
}
