package com.iflytek.readassistant.ui.speech.broadcast;

/**
 * 试听发音人回调<br/>
 */

public interface SpeakerAuditionListener {
	/**
	 * 试听开始
	 */
	void onAuditionStart();

	/**
	 * 试听结束
	 */
	void onAuditionStop();

	/**
	 * 试听出错
	 */
	void onAuditionError();
}
