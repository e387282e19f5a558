/*
 * Each call returns a new, uninitialised HeadsetAdapter, so the caller must call init before
 * activate.
 */
package com.iflytek.readassistant.business.speech.document.headset.provider;

import com.iflytek.readassistant.business.speech.document.headset.adapter.HeadsetAdapter;

/** 提供耳机按键的适配类 */
public final class HeadsetAdapterProvider {
    private HeadsetAdapterProvider() {
    }

    public static HeadsetAdapter getAdapter() {
        return new HeadsetAdapter();
    }
}
