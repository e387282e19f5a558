/*
 * Maps the two tab headers of AddLocalFileActivity to pager pages, the explorer tab to page 0 and
 * the scan tab to page 1. It switches without the scroll animation and ignores other views.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class TabClickListener implements View.OnClickListener {
    final AddLocalFileActivity activity;

    TabClickListener(AddLocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_document_activity_explorer_part:
                this.activity.viewPager.setCurrentItem(0, false);
                return;
            case R.id.add_document_activity_scantxt_part:
                this.activity.viewPager.setCurrentItem(1, false);
                return;
            default:
                return;
        }
    }
}
