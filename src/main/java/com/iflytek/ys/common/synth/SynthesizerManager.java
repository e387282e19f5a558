/*
 * Process-wide holder of a single SpeechSynthesizer. init creates it only once, using
 * double-checked locking, and ignores later calls even when their arguments differ. getInstance
 * returns null until init has run.
 */
package com.iflytek.ys.common.synth;

import android.content.Context;

import com.iflytek.ys.common.synth.api.SpeechSynthesizer;

/**
 * 语音合成管理类 (初始化、获取实例)
 * 
 */
public final class SynthesizerManager {
	
	private static SpeechSynthesizer instance;

	/**
	 * 初始化
	 */
	public static void init(Context context, SynthesizeConfig config) {
		if (instance == null) {
			synchronized (SynthesizerManager.class){
				if (instance == null) {
					instance = new SpeechSynthesizerImpl(context, config);
				}
			}
		}
	}

	/**
	 * 获取语音合成引擎实例
	 */
	public static SpeechSynthesizer getInstance() {
		synchronized (SynthesizerManager.class) {
			return instance;
		}
	}
}
