/*
 * Item click handler for FileDeleteAdapter rows. A click on a row root flips the book's selection,
 * redraws that row directly and tells the adapter's SelectionListener, if one is set.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.novel.select.SelectableBook;
import com.iflytek.readassistant.ui.novel.view.FileDeleteItemView;
import com.iflytek.ys.common.adapter.ItemViewClickListener;

final class FileItemClickListener implements ItemViewClickListener {
    final FileDeleteAdapter adapter;

    FileItemClickListener(FileDeleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View view, Object item, int viewId) {
        SelectableBook book = (SelectableBook) item;
        switch (viewId) {
            case R.id.ra_view_file_item_root:
                book.setSelected(!book.isSelected());
                ((FileDeleteItemView) view).bindItem(book);
                // Rebinding the clicked view shows the new state without refreshing the whole
                // adapter.
                if (this.adapter.listener != null) {
                    this.adapter.listener.onSelectionChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
