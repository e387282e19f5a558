package com.iflytek.readassistant.business.data.callback;

/** Told when a table cache has finished loading. */
public interface DataCallback<T> {

    void onInitFinish();
}
