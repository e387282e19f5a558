/*
 * Posts permission requests to a RequestHandler, so each one is prepared and executed later on
 * that handler's thread, not inside the addRequest call.
 */
package com.iflytek.readassistant.business.permission.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.business.permission.model.PermissionRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 将权限申请通过 Handler 投递处理
 * 
 */
public final class PermissionRequestManager {

	/** TAG */
	private static final String TAG = "PermissionManager";

	/** 添加申请的 Msg What */
	private final int addRequestWhat = 1000;

	/** 处理中转对象 */
	private Handler handler = null;

	/** 上下文 */
	private Context context;

	/**
	 * The handler uses the no-argument Handler constructor, so it binds to the Looper of the
	 * thread that builds this manager; that thread must have one.
	 */
	public PermissionRequestManager(Context context) {
		handler = new RequestHandler(this);
		this.context = context;
	}

	public final void addRequest(PermissionRequest request) {
		Logger.log(TAG, "addRequest");
		Message mes = handler.obtainMessage();
		// This value must equal the case RequestHandler switches on, or the message is ignored and
		// the request never runs.
		mes.what = addRequestWhat;
		mes.obj = request;
		handler.sendMessage(mes);
	}
}
