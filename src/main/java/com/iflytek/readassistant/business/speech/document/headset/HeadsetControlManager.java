/*
 * Turns headset input into playback control for a single app-wide instance built on the
 * application context. The constructor prepares a provider-chosen HeadsetAdapter and reads an
 * enabled flag that defaults to true. register activates the adapter and listens for audio
 * becoming noisy, such as a headset being unplugged. Button clicks are debounced into a count that
 * the shared clickRunnable consumes. Next and previous keys skip the wait by setting the count to
 * 2 or 3 and running it at once.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.readassistant.base.util.MainHandler;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.headset.adapter.HeadsetAdapter;
import com.iflytek.readassistant.business.speech.document.headset.provider.HeadsetAdapterProvider;

/**
 * 耳机控制管理类
 */
public class HeadsetControlManager {

	private static volatile HeadsetControlManager instance = null;

	/** 插入的耳机的适配类 */
	private HeadsetAdapter headsetAdapter;
	/** 连续点击的次数 */
	int clickCount;

	// 广播监听器，监听耳机拔出
	private BroadcastReceiver noisyReceiver = new NoisyBroadcastReceiver(this);
	/**
	 * One instance is reused so that removeCallbacks can cancel the run still pending from an
	 * earlier click.
	 */
	private Runnable clickRunnable = new ClickRunnable(this);

	/** 应用上下文 */
	private Context context;

	/** 耳机控制是否开启 */
	private boolean enabled;

	private HeadsetControlManager(Context context) {
		// 初始化 HeadsetAdapter
		headsetAdapter = HeadsetAdapterProvider.getAdapter();
		headsetAdapter.init(context);
		this.context = context;
		enabled = SettingsManager.getSettings("FLYSETTING").getBoolean(
				"com.iflytek.readassistant.bookreader.business.speech.document.headset.KEY_HEADSET_CONTROL", true);
	}

	public static HeadsetControlManager getInstance(Context context) {
		if (instance == null) {
			synchronized (HeadsetControlManager.class) {
				if (instance == null) {
					// The application context is kept instead of the caller's, so the singleton
					// does not hold an Activity that passed itself in.
					instance = new HeadsetControlManager(
							context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/** 获取耳机控制是否开启 */
	public final boolean isHeadsetControlEnabled() {
		return enabled;
	}

	/** 设置耳机控制是否开启 */
	public final void setHeadsetControlEnabled(boolean enabled) {
		// Persists and posts the event only on a real change; setting the current value again
		// writes nothing and notifies no one.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			SettingsManager.getSettings("FLYSETTING").putBoolean(
					"com.iflytek.readassistant.bookreader.business.speech.document.headset.KEY_HEADSET_CONTROL",
					this.enabled);
			EventBusManager.getBus(EventBusType.SETTINGS).post(
					new HeadsetEnabledEvent());
		}
	}

	/**
	 * 媒体开始播放时调用，注册拔耳机的广播接收
	 */
	public final void register() {
		if (Logger.isDebugEnabled()) {
			Logger.debug("HeadsetControlManager", "onMediaAlive()");
		}
		headsetAdapter.activate();
		IntentFilter intentFilter = new IntentFilter(
				"android.media.AUDIO_BECOMING_NOISY");
		// Registered with the application context stored in the constructor, so the receiver is
		// not tied to any one screen.
		context.registerReceiver(noisyReceiver, intentFilter);
	}

	/**
	 * 点击耳机按钮时，调用此方法统计连续点击次数
	 */
	public final void handleMediaButtonClick() {
		if (Logger.isDebugEnabled()) {
			Logger.debug("HeadsetControlManager", "onMediaButtonClick()");
		}

		if (!enabled) {
			if (Logger.isDebugEnabled()) {
				Logger.debug("HeadsetControlManager",
						"onMediaButtonClick() headset control closed, return");
			}
			return;
		}
		// Each click cancels the pending run and schedules a new one 500 ms later, so clicks less
		// than 500 ms apart add up: clicks at 0 ms and 300 ms leave clickCount at 2, and the
		// runnable fires at 800 ms.
		MainHandler.getHandler().removeCallbacks(clickRunnable);
		MainHandler.getHandler().postDelayed(clickRunnable, 500L);
		++clickCount;
	}

	/**
	 * 用户点击耳机下一曲键时调用
	 */
	public final void handleMediaNext() {
		Logger.debug("HeadsetControlManager", "onMediaNext()");
		if (!enabled) {
			if (Logger.isDebugEnabled()) {
				Logger.debug("HeadsetControlManager",
						"onMediaNext() headset control closed, return");
			}
			return;
		}
		// Cancelling first stops a half-counted click sequence from firing later. The runnable is
		// then run on the caller's thread with a fixed count instead of being posted.
		MainHandler.getHandler().removeCallbacks(clickRunnable);
		clickCount = 2;
		clickRunnable.run();
	}

	/**
	 * 用户点击耳机上一曲键时调用
	 */
	public final void handleMediaPrev() {
		Logger.debug("HeadsetControlManager", "onMediaPrev()");
		if (!enabled) {
			if (Logger.isDebugEnabled()) {
				Logger.debug("HeadsetControlManager",
						"onMediaPrev() headset control closed, return");
			}
			return;
		}
		MainHandler.getHandler().removeCallbacks(clickRunnable);
		clickCount = 3;
		clickRunnable.run();
	}
}
