/*
 * Supplies the entries for a shelf item's long-press menu; FileDocAdapter holds one and asks it on
 * each long press.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.ui.dialog.DialogItem;

import java.util.List;

public interface MenuItemsProvider {
    List<DialogItem> getMenuItems();
}
