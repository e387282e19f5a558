/*
 * Receives the result of binding the user id as a push alias, which AliasBindTask starts, and only
 * logs success or failure; neither result reaches any other code.
 */
package com.iflytek.readassistant.business.push;

import com.iflytek.ys.common.push.AliasCallback;
import com.iflytek.ys.core.util.log.Logger;

final class AliasBindCallback implements AliasCallback {
	final AliasBindTask task;

	AliasBindCallback(AliasBindTask task) {
		this.task = task;
	}

	@Override
	public final void onSuccess() {
		Logger.debug("PushController",
				"onSuccess() add alias uid to umeng success");
	}

	@Override
	public final void onError(String errMsg) {
		Logger.debug("PushController",
				"onError() add alias uid to umeng fail" + ", errCode = "
						+ (String) null + ", errMsg = " + errMsg);
	}
}
