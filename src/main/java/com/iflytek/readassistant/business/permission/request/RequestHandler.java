/*
 * Runs posted permission requests: for each message with the add-request code it calls prepare and
 * then execute on the request. If either throws, it logs the error and calls onFailed instead, so
 * callers learn of the failure.
 */
package com.iflytek.readassistant.business.permission.request;

import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.business.permission.model.PermissionRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 处理添加权限申请的消息
 */
final class RequestHandler extends Handler {
	private final PermissionRequestManager owner;

	RequestHandler(final PermissionRequestManager owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1000:
				// Declared outside the try so the catch block can still reach the request and
				// report the failure.
				PermissionRequest request = null;
				try {
					request = (PermissionRequest) msg.obj;
					Logger.log("PermissionManager", "handleAddRequest");
					// A message without a request is skipped without error.
					if (request != null) {
						request.prepare();
						request.execute();
					}
				} catch (Exception e) {
					Logger.error("PermissionManager", "handleMessage error", e);
					if (request != null) {
						request.onFailed();
					}
				}
				break;
		}
	}
}
