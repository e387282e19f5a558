package com.iflytek.readassistant.ui.column.data;

import com.iflytek.readassistant.ui.home.column.ColumnConstants;

/** Type of a column opened from a notification: a fixed column, shown at its history. */
public final class ColumnType {
    public static final String NORMAL = ColumnConstants.TYPE_FIXED_COLUMN;
    public static final String PUSH = ColumnConstants.TYPE_FIXED_COLUMN;

    private ColumnType() {
    }
}
