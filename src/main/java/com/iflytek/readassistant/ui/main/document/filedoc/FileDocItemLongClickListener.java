/*
 * Opens the per-item menu when a shelf cell is long-pressed. The entries from the adapter's
 * menuProvider pass through DialogItemFilter. If any remain, an ItemListDialog carrying the
 * pressed NovelItem is shown, with the adapter's menuClickListener as its listener.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.dialog.DialogItem;
import com.iflytek.readassistant.ui.dialog.DialogItemFilter;
import com.iflytek.readassistant.ui.dialog.ItemListDialog;
import com.iflytek.ys.common.listener.OnItemLongClickListener;

import java.util.List;

final class FileDocItemLongClickListener implements OnItemLongClickListener {

    final FileDocAdapter adapter;

    FileDocItemLongClickListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onItemLongClick(Object o, int viewType) {
        ContentItem<NovelItem> item = (ContentItem<NovelItem>) o;
        switch (viewType) {
            case R.id.ra_view_file_item_root:
                NovelItem itemInfo = item.data;
                if (adapter.menuProvider != null) {
                    List<DialogItem> items = adapter.menuProvider.getMenuItems();

                    List<DialogItem> filteredItems = DialogItemFilter.filter(adapter.context, items);
                    // If the filtered list is null or empty, no dialog is shown.
                    if (filteredItems != null && !filteredItems.isEmpty()) {
                        ItemListDialog<NovelItem> dialog =
                                new ItemListDialog<>(adapter.context, filteredItems);
                        dialog.setItem(itemInfo);
                        dialog.setListener(adapter.menuClickListener);
                        dialog.show();
                    }
                }
                // Returns true for the root id even when no menu was shown, so the long press is
                // consumed either way. Any other id returns false.
                return true;
            default:
                break;
        }
        return false;
    }
}
