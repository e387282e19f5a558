/*
 * The constructor gives the user guide its context holder, then builds one module per id through
 * HomeModules.create, skipping ids that give no module. Each lifecycle call goes to every module
 * in list order; onKeyUp stops at the first module that consumes the key. The list is static, so
 * all instances share it: a new HomeController replaces the previous modules, and destroy empties
 * the list and unsets the guide's context holder.
 */
package com.iflytek.readassistant.ui.main.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.ui.main.ContextHolder;
import com.iflytek.readassistant.ui.main.HomeLifecycleListener;
import com.iflytek.readassistant.ui.main.controller.guide.UserGuideManager;

import java.util.ArrayList;
import java.util.List;

/** Passes Home's lifecycle on to its modules, in the order of the ids given. */
public final class HomeController implements HomeLifecycleListener {
    /**
     * Static, so the modules outlive any one controller until destroy or the next constructor
     * clears them.
     */
    private static final List<HomeLifecycleListener> modules = new ArrayList<HomeLifecycleListener>();

    public HomeController(ContextHolder contextHolder, int[] moduleIds) {
        UserGuideManager.getInstance().setContextHolder(contextHolder);
        // Without this, modules of an earlier Home would still receive this Home's lifecycle
        // calls.
        modules.clear();
        for (int id : moduleIds) {
            HomeLifecycleListener module = HomeModules.create(id);
            // create returns null for ids it does not know; ids {1, 2, 3} give only the FIRST
            // module.
            if (module != null) {
                modules.add(module);
            }
        }
    }

    /** Drops the modules of the destroyed Home. */
    public static void destroy() {
        modules.clear();
        UserGuideManager.getInstance().setContextHolder(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (HomeLifecycleListener module : modules) {
            module.onCreate(savedInstanceState);
        }
    }

    /** True when a module consumed the key. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // An earlier module gets the key first; once one returns true, later modules are not
        // called.
        for (HomeLifecycleListener module : modules) {
            if (module.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        // No module took the key, so the caller can fall back to its own handling.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (HomeLifecycleListener module : modules) {
            module.onNewIntent(intent);
        }
    }

    @Override
    public void onResume() {
        for (HomeLifecycleListener module : modules) {
            module.onResume();
        }
    }

    @Override
    public void onPause() {
        for (HomeLifecycleListener module : modules) {
            module.onPause();
        }
    }

    @Override
    public void onStop() {
        for (HomeLifecycleListener module : modules) {
            module.onStop();
        }
    }
}
