/*
 * When the login check lets the play-next action proceed, this callback runs the dialog activity's
 * login-success step and then finishes that same activity.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.business.session.LoginCheckCallback;

/**
 * 登录检查回调
 * 
 */
final class CopyReadDialogCallback implements LoginCheckCallback {

	final CopyReadDialogClickListener parent;

	CopyReadDialogCallback(CopyReadDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onProceed() {
		CopyReadDialogActivity.onLoginSuccess(parent.activity);
		parent.activity.finish();
	}
}
