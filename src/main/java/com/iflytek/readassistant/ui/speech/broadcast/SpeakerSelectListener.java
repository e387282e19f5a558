package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.dependency.model.SpeakerInfo;

/**
 * 发音人选择监听器<br/>
 * 
 */

public interface SpeakerSelectListener {
	/**
	 * 选择发音人
	 * @param selectedSpeaker 选择的发音人
	 */
	void onSpeakerSelected(SpeakerInfo selectedSpeaker);
}
