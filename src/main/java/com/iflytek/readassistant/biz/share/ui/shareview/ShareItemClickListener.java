/*
 * Forwards a tapped grid cell to the ShareView's listener, looking up the share target by position
 * in the view's shareItems list.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.View;
import android.widget.AdapterView;

/** Passes a tapped grid cell's share target to the view's listener. */
final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private final ShareView shareView;

    ShareItemClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Does nothing with no listener set or a position outside the list.
        if (shareView.listener != null && position >= 0 && position < shareView.shareItems.size()) {
            shareView.listener.onShareItemClick(shareView.shareItems.get(position));
        }
    }
}
