/*
 * Handles a successful push registration. In the main process, with a non-empty token and a stored
 * uid, it schedules an AliasBindTask.
 */
package com.iflytek.readassistant.business.push;

import android.text.TextUtils;

import com.iflytek.readassistant.base.account.UidStore;
import com.iflytek.ys.common.push.RegisterListener;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.process.ProcessUtil;
import com.iflytek.ys.core.util.log.Logger;

final class PushTokenListener implements RegisterListener {
	final PushController controller;

	PushTokenListener(PushController controller) {
		this.controller = controller;
	}

	@Override
	public final void onSuccess(String deviceToken) {
		// Other processes and an empty token are ignored. If no uid is stored yet, no alias is
		// bound and nothing here retries.
		if (ProcessUtil.isMainProcess(controller.context)
				&& (!TextUtils.isEmpty(deviceToken))) {
			try {
				String uid = UidStore.getInstance().getUid();
				if (!TextUtils.isEmpty(uid)) {
					Logger.debug("PushController",
							"onSuccess() deviceToken get, add alias uid to umeng");
					// The bind runs on the main thread 500 ms later.
					ThreadManager.getMainHandler().postDelayed(new AliasBindTask(this, uid), 500);
				}
			} catch (Throwable e) {
				Logger.error("PushController", "onSuccess()", e);
			}
		}
	}

}
