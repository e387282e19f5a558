package com.iflytek.readassistant.ui.dialog;

/**
 * Called after a single item's selection has been toggled.
 */
public interface SelectionListener {
	void onSelectionChanged();
}
