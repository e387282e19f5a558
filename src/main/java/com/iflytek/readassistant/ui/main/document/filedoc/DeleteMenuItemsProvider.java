/*
 * Supplies the long-press menu for shelf items: a single remove entry with a delete icon, in a new
 * list on each call. MoreMenuClickListener acts only on index 0, and that is where this sole entry
 * sits.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.dialog.DialogItem;

import java.util.ArrayList;
import java.util.List;

final class DeleteMenuItemsProvider implements MenuItemsProvider {
    final FileDocFragment fragment;

    DeleteMenuItemsProvider(FileDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List<DialogItem> getMenuItems() {
        // 删除操作始终可见
        List<DialogItem> list = new ArrayList<>();
        list.add(new DialogItem("移除", R.drawable.ra_ic_state_mainpage_list_delete));
        return list;
    }
}
