/*
 * Click handler for the entry card's root area and play button. Both clicks hide the update-count
 * badge at once, in line with the presenter resetting the cached count. The root area then opens
 * the detail page with the card's theme, and the play button plays every item.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class EntryClickListener implements View.OnClickListener {
    final HotExpressEntryView entryView;

    EntryClickListener(HotExpressEntryView view) {
        this.entryView = view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_express_entry_root_part:
                // The badge is hidden even when no listener is set, so the count vanishes on any
                // tap.
                entryView.updateCountView.setVisibility(View.GONE);

                if (entryView.listener != null) {
                    entryView.listener.onOpenDetail(entryView.themeInfo);
                }

                break;
            case R.id.hot_express_entry_play_btn:
                entryView.updateCountView.setVisibility(View.GONE);

                if (entryView.listener != null) {
                    entryView.listener.onPlayAll();
                }

                break;
            default:
                break;
        }
    }
}
