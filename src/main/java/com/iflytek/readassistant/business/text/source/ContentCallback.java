/*
 * Listener with three no-argument hooks for a content's start, update and stop.
 */
package com.iflytek.readassistant.business.text.source;

/**
 * Content的生命周期回调
 */
public interface ContentCallback {
	
	void onStart();
	
	void onUpdate();
	
	void onStop();
}
