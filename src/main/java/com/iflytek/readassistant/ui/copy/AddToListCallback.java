/*
 * Runs once a document saved from copied text is ready, and shows an added-to-list toast only when
 * the save was not an auto-play.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.ui.document.handler.DocumentItemCallback;

/**
 * 文档加入列表后的回调
 *
 */
final class AddToListCallback implements DocumentItemCallback {

	final CopyReadDialogPresenter presenter;
	/** 加入后直接朗读还是不朗读 */
	private boolean autoAdd;
	/** 提示状态，每次回调时切换 */
	private boolean added;

	AddToListCallback(CopyReadDialogPresenter presenter, boolean autoAdd) {
		this.presenter = presenter;
		this.autoAdd = autoAdd;
	}

	@Override
	public void onDocumentReady(DocumentItem docItem) {
		if (autoAdd) {
			return;
		}
		if (!added) {
			CopyReadDialogPresenter.showToast(ReadAssistantApp.getAppContext().getString(R.string.already_add_to_list));
		}
		// Flips on every call that is not an auto-play, so the toast shows on the first, third and
		// fifth calls and never twice in a row.
		added = !added;
	}
	
}
