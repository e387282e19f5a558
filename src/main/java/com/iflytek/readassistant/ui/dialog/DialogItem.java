package com.iflytek.readassistant.ui.dialog;

/** One entry of an ItemListDialog: a name with an icon. */
public class DialogItem {
    final String name;
    final int iconRes;

    public DialogItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}
