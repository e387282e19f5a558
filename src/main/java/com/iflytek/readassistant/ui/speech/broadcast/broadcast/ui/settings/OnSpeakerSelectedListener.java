package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;

/**
 * 发声人选中回调
 * 
 */
public interface OnSpeakerSelectedListener {

	/**
	 * 发声人发生变化回调
	 */
	void onSpeakerSelected(SpeakerInfo speaker);
}
