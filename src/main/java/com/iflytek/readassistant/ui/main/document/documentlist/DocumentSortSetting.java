/*
 * Reads the document-sort flag from FLYSETTING on every call and returns false when the key was
 * never stored; nothing in this class writes it.
 */
package com.iflytek.readassistant.ui.main.document.documentlist;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 文集排序设置
 */
public final class DocumentSortSetting {

	/**
	 * 获取文集排序设置，默认false
	 */
	public static boolean isSortEnabled() {
		return SettingsManager.getSettings("FLYSETTING").getBoolean("com.iflytek.readassistant.bookreader.KEY_DOCUMENT_SORT", false);
	}
}
