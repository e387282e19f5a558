package com.iflytek.readassistant.ui.dialog;

import android.view.View;

/** Click on entry index of an ItemListDialog; data is the item attached with setItem. */
public interface DialogItemClickListener {
    void onItemClick(int index, View view, Object data);
}
