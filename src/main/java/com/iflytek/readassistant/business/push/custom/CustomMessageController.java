/*
 * Handles custom push messages one at a time on a single background thread. dispatchMessage wraps
 * each message in a CustomMessageTask and posts it to a HandlerThread created on first use. If the
 * call is already on that thread, the task runs directly.
 */
package com.iflytek.readassistant.business.push.custom;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.readassistant.business.push.custom.handler.PayloadBase;
import com.iflytek.readassistant.business.push.custom.task.ImageLoadTask;
import com.iflytek.ys.common.push.PushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接收并处理推送自定义消息
 */
public class CustomMessageController {

	private static volatile CustomMessageController instance;

	private CustomMessageController() {}

	public static CustomMessageController getInstance() {
		if (instance == null) {
			synchronized (CustomMessageController.class) {
				if (instance == null) {
					instance = new CustomMessageController();
				}
			}
		}
		return instance;
	}

	private Handler handler;
	/**
	 * Double-checked creation makes one HandlerThread for the singleton, and the thread is started
	 * before its looper is read.
	 */
	private Handler getHandler() {
		if (handler == null) {
			// handler在子线程中，否则会卡主线程ui
			synchronized (this) {
				if (handler == null) {
					HandlerThread thread = new HandlerThread("CustomMessageController");
					thread.start();
					handler = new Handler(thread.getLooper());
				}
			}
		}
		return handler;
	}

	private Map<PayloadBase, List<ImageLoadTask>> handlers
			= new HashMap<PayloadBase, List<ImageLoadTask>>();


	/**
	 * 推送消息分发
	 * @param pushMessage
	 */
	public final void dispatchMessage(final PushMessage pushMessage) {
		Runnable runnable = new CustomMessageTask(this, pushMessage);
		// On the handler thread the task runs at once instead of being queued, so it can run ahead
		// of tasks already posted.
		if (Looper.myLooper() != getHandler().getLooper()) {
			getHandler().post(runnable);
		} else {
			runnable.run();
		}
	}

}
