/*
 * Runs on the worker thread that PushController.init posts to. It builds the controller, registers
 * for a device token, and then registers the vendor push channels.
 */
package com.iflytek.readassistant.business.push;

import android.content.Context;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import com.iflytek.ys.core.util.log.Logger;

final class PushRegisterTask implements Runnable {

	final Context context;

	PushRegisterTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		PushController.getInstance(this.context).register();
		// A failure in vendor registration is only logged; the token registration above stands.
		try {
			HuaWeiRegister.register(this.context);
			MiPushRegistar.register(this.context, "none", "none");
		} catch (Exception e) {
			Logger.error("PushController", "onCreate()", e);
		}

	}

}
