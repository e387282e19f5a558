/*
 * Runs after a login started by SharePresenter.handleItemClick. It shows a login message and, when
 * the presenter requires binding, runs the phone-binding check; it does not start the share.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.business.session.LoginCallback;

/**
 * <pre>
 * 类说明：登录成功后处理绑定手机号的逻辑
 *
 * </pre>
 */
final class ShareLoginCallback implements LoginCallback {

	final SharePresenter presenter;

	ShareLoginCallback(SharePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onComplete() {
		//登录成功后需要判断是否显示绑定手机对话框
		presenter.showError("登录成功");
		if (presenter.requiresBind()) {
			SharePresenter.checkPhoneBound(presenter);
		}
	}
}
