package com.iflytek.readassistant.ui.column;

/** Category of the column lists (content list presenters and adapters). */
public enum ColumnListItem {
    history
}
