/*
 * Click handler for a music row that forwards the row's music to its choose listener.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class ItemClickListener implements View.OnClickListener {
    final BackgroundMusicItemView itemView;

    ItemClickListener(BackgroundMusicItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        // Only the row root is handled, and other view ids are ignored. Nothing is sent while no
        // listener is set.
        switch (v.getId()) {
            case R.id.background_music_item_root_part:
                if (itemView.itemListener != null) {
                    itemView.itemListener.onMusicChosen(itemView.music);
                }
                break;
        }
    }
}
