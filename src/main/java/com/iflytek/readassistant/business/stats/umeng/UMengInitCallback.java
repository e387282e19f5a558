package com.iflytek.readassistant.business.stats.umeng;

/** Called once UMeng's init is done. */
public interface UMengInitCallback {
    void onInitDone();
}
