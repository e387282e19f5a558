/*
 * Callbacks that follow the home screen's lifecycle; onKeyUp returns true when the listener has
 * consumed the key.
 */
package com.iflytek.readassistant.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 首页生命周期回调
 */
public interface HomeLifecycleListener {

    void onCreate(Bundle savedInstanceState);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onNewIntent(Intent intent);

    void onResume();

    void onPause();

    void onStop();

}
