/*
 * Keeps FileDocDeleteActivity's allSelected flag in step with single-item toggles, then refreshes
 * the selection UI and records an event.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.SelectionListener;

final class SelectionChangeListener implements SelectionListener {
    final FileDocDeleteActivity activity;

    SelectionChangeListener(FileDocDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged() {
        // When every item is checked, the flag turns false so the next select-all click clears
        // them all. An empty list takes this branch too, since zero checked equals zero items.
        if (this.activity.deleteAdapter.getCheckedItems().size() == this.activity.deleteAdapter.getDataCount()) {
            this.activity.allSelected = false;
        } else {
            this.activity.allSelected = true;
        }
        this.activity.refreshSelectState();
        DataStatisticsHelper.recordOpEvent("FT14019");
    }
}
