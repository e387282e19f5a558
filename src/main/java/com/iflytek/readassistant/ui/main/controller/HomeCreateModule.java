/*
 * A Home lifecycle listener whose only work happens at creation: onCreate looks up the home-create
 * route module through ModuleFactory and calls its handleHomeCreate once. The key, intent, resume,
 * pause and stop callbacks do nothing, and onKeyUp returns false, taking no part in key handling.
 */
package com.iflytek.readassistant.ui.main.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.home.HomeCreateRoute;
import com.iflytek.readassistant.ui.main.HomeLifecycleListener;

/** Builds the home-create route module when Home is created and tells it so. */
final class HomeCreateModule implements HomeLifecycleListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ModuleFactory.getModule(HomeCreateRoute.class).handleHomeCreate();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}
