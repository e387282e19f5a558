/*
 * Select-all toggle of FileDocDeleteActivity. It sets every book in the delete adapter to one
 * state, redraws the list, flips allSelected, refreshes the activity's selection UI and records an
 * operation event.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.novel.select.SelectableBook;

final class SelectAllClickListener implements View.OnClickListener {
    final FileDocDeleteActivity activity;

    SelectAllClickListener(FileDocDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FileDeleteAdapter localAdapter;
        int i;
        // allSelected set means the next click selects every item
        if (this.activity.allSelected) {
            localAdapter = this.activity.deleteAdapter;
            for (i = 0; i < localAdapter.getDataCount(); i++) {
                ((SelectableBook) localAdapter.getDataItem(i)).setSelected(true);
            }
            // Selection is stored in the SelectableBook models, so the list has to rebind before
            // the change shows.
            localAdapter.notifyDataSetChanged();
            // Flipping the flag makes the next click do the opposite.
            this.activity.allSelected = false;
        } else {
            localAdapter = this.activity.deleteAdapter;
            for (i = 0; i < localAdapter.getDataCount(); i++) {
                ((SelectableBook) localAdapter.getDataItem(i)).setSelected(false);
            }
            localAdapter.notifyDataSetChanged();
            this.activity.allSelected = true;
        }
        this.activity.refreshSelectState();
        DataStatisticsHelper.recordOpEvent("FT14018");
    }
}
