package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

/**
 * 语速值改变回调
 * 
 */
public interface OnSpeedChangedListener {

	/**
	 * 语速值改变
	 */
	void onSpeedChanged(int speed);
}
