/*
 * Receives the result of the storage permission request made before QQ_FRIEND and QQ_QZONE shares.
 * On grant it posts a ShareContentTask wrapping this callback to the activity's UI thread, which
 * needs the presenter's context to be an Activity. On denial it shows a permission error.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;

import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.ys.common.share.model.ShareActivityInfo;

final class ShareAuthCallback implements PermissionCallback {
	final SharePresenter presenter;
	final ShareActivityInfo shareInfo;

	ShareAuthCallback(SharePresenter presenter, ShareActivityInfo shareInfo) {
		this.presenter = presenter;
		this.shareInfo = shareInfo;
	}

	// 已获得权限，回到UI线程继续分享
	@Override
	public final void onGranted() {
		((Activity) presenter.context).runOnUiThread(new ShareContentTask(this));
	}

	@Override
	public final void onDenied() {
		presenter.showError("未获取到存储访问权限");
	}
}
