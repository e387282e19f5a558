/*
 * A single callback for picking a column from the column entry list.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.readassistant.dependency.model.ColumnInfo;

/**
 * 精品栏目入口提供的交互监听器
 */
public interface ColumnEntryActionListener {
	void onCheckItem(ColumnInfo info);
}
