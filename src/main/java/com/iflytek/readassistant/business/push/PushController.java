/*
 * Owns the app's single push client and checks that the PUSH feature is not hidden before each
 * operation. init posts a PushRegisterTask to a worker thread; that task builds the singleton and
 * registers for a device token. initPush attaches PushActionHandler as the listener, and
 * onAppStart passes app start on to the client. If the feature was hidden when the singleton was
 * built, pushClient and context stay null, so later calls do nothing or return null.
 */
package com.iflytek.readassistant.business.push;

import android.content.Context;

import com.iflytek.readassistant.dependency.config.AppConfig;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.ys.common.push.PushAliasManager;
import com.iflytek.ys.common.push.PushClient;
import com.iflytek.ys.common.push.PushClientFactory;
import com.iflytek.ys.common.push.RegisterListener;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * app推送入口类
 */
public final class PushController {

	/**推送客户端实现类*/
	private PushClient pushClient;

	private static volatile PushController instance = null;
	private PushActionHandler pushCallback;
	Context context;

	/**
	 * Only the first call uses its context; later calls return the existing instance whatever
	 * context they pass.
	 */
	public static PushController getInstance(Context context) {
		if (instance == null) {
			synchronized (PushController.class) {
				if (instance == null) {
					instance = new PushController(context);
				}
			}
		}
		return instance;
	}

	public static void init(final Context context){
		// 在后台线程注册推送
		ThreadManager.getWorkHandler().post(new PushRegisterTask(context));
	}

	/**
	 * 初始化推送客户端
	 * @param context
	 */
	private PushController(Context context) {
		//是否打开推送
		if (isPushOpen()) {
			// The factory is initialised with the context before its debug mode and client are
			// read.
			this.context = context;
			//拿到推送客户端实现类
			PushClientFactory.init(this.context);
			PushClientFactory.setDebugMode(AppConfig.debugEnabled);
			pushClient = PushClientFactory.getPushClient();
			pushCallback = new PushActionHandler(this);
		}
	}

	/**
	 * 注册推送，获取device token
	 */
	public synchronized void register() {
		//是否打开推送
		if (isPushOpen()) {
			//注册并监听device token
			register(new PushTokenListener(this));
		}
	}

	/**
	 * 设置推送的事件监听接口
	 */
	public synchronized void initPush() {
		//是否打开推送
		if (isPushOpen()) {
			Logger.debug("PushController", "push init");
			//设置推送的事件监听接口
			if (pushClient != null) {
				pushClient.setPushListener(pushCallback);
			}
		}
	}

	private synchronized void register(RegisterListener listener) {
		//是否打开推送
		if (isPushOpen()) {
			Logger.debug("PushController", "push register");
			if (pushClient != null) {
				pushClient.register(listener);
			}
		}
	}

	/**
	 * app启动
	 */
	public synchronized void onAppStart() {
		//是否打开推送
		if (isPushOpen()) {
			Logger.debug("PushController", "push onAppStart");
			//通知推送客户端调用其onAppStart()
			if (pushClient != null) {
				pushClient.onAppStart();
			}
		}
	}

	/**
	 * 向推送客户端获取device token并返回
	 */
	public final String getDeviceToken() {
		// Returns null when push was off at construction.
		return pushClient != null ? pushClient.getDeviceToken() : null;
	}

	
	private static boolean isPushOpen() {
		//推送未被设置删除则为打开
		boolean pushOpen = !FeatureManager.getInstance().isHidden(FeatureType.PUSH);
		Logger.debug("PushController", "isPushOpen push open = " + pushOpen);
		return pushOpen;
	}

	public PushAliasManager getPushConfig() {
		return pushClient.getAliasManager();
	}

}
