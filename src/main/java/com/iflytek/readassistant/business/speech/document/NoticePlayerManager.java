/*
 * Creates one shared player for the single notice sound resource, built with the application
 * context. start and stop just forward to that player. The instance is created lazily on first
 * request.
 */
package com.iflytek.readassistant.business.speech.document;

import android.content.Context;

import com.iflytek.common.media.RawAudioPlayer;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.bookreader.R;

/**
 * 提示音播放器
 */
public class NoticePlayerManager {

	/**
	 * 单例
	 */
	private static volatile NoticePlayerManager instance;
	
	private RawAudioPlayer player; 
	
	private Context context;
	
	private NoticePlayerManager() {
		context = ReadAssistantApp.getAppContext();
		player = new RawAudioPlayer(context, new NoticePlayerListener(this));
		player.setResources(new int[]{R.raw.notice});
	}

	/**
	 * 获取单例
	 */
	public static NoticePlayerManager getInstance() {
		// Double-checked locking: the lock is taken only while the instance is still null, and the
		// volatile field lets other threads see a fully built instance.
		if (null == instance) {
			synchronized (NoticePlayerManager.class) {
				if (null == instance) {
					instance = new NoticePlayerManager();
				}
			}
		}

		return instance;
	}
	
	
	public final void start() {
		player.start();
	}
	
	public final void stop() {
		player.stop();
	}
}
