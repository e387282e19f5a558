/*
 * Empty hooks so subclasses override only what they need; onStart is final and cannot be
 * overridden.
 */
package com.iflytek.readassistant.business.text.source;

/**
 * {@link ContentCallback}的适配器
 */
public class ContentCallbackAdapter implements ContentCallback {

	@Override
	public final void onStart() {
	}

	@Override
	public void onUpdate() {
	}

	@Override
	public void onStop() {
	}
}
