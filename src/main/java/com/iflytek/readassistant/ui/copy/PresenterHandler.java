/*
 * Delivers the presenter's UI messages on the handler's thread and maps codes to view calls:
 * network hint, error, or close the dialog. It holds the presenter weakly and drops messages once
 * the presenter is gone or destroyed.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Handler;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;

/**
 * CopyReadDialogPresenter的Handler，以弱引用持有Presenter
 *
 */
final class PresenterHandler extends Handler {
	private static final String TAG = "CopyReadDialogPresenter";
	/**
	 * 显示错误信息
	 */
	static final int MSG_SHOW_ERROR = 1;
	/**
	 * 关闭对话框
	 */
	static final int MSG_FINISH_DIALOG = 2;
	/**
	 * 显示网络异常提示
	 */
	static final int MSG_SHOW_NET = 3;
	/** Presenter的弱引用 */
	private WeakReference<CopyReadDialogPresenter> presenterRef;

	PresenterHandler(CopyReadDialogPresenter presenter) {
		this.presenterRef = new WeakReference<CopyReadDialogPresenter>(presenter);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		CopyReadDialogPresenter presenter = presenterRef.get();
		// Messages queued before destroy() still arrive, so this check is what keeps a closed
		// dialog from being updated.
		if (null == presenter || presenter.isDestroyed()) {
			return;
		}
		switch (msg.what) {
		case MSG_SHOW_NET:
			Logger.debug(TAG, "MSG_SHOW_NET");
			// Network and error messages need a String obj; with any other obj, the message does
			// nothing.
			if (null != msg.obj && msg.obj instanceof String) {
				String errorMsg = (String) msg.obj;
				if (null != presenter.view) {
					presenter.view.showNetworkHint(errorMsg);
				}
			}
			break;
		case MSG_SHOW_ERROR:
			Logger.debug(TAG, "MSG_SHOW_ERROR");
			if (null != msg.obj && msg.obj instanceof String) {
				String errorMsg = (String) msg.obj;
				if (null != presenter.view) {
					presenter.view.showError(errorMsg);
				}
			}
			break;
		case MSG_FINISH_DIALOG:
			Logger.debug(TAG, "MSG_FINISH_DIALOG");
			presenter.view.finishDialog();
			break;
		default:
			break;
		}
	}
}
