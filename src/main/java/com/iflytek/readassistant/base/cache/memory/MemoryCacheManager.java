/*
 * Clears Glide's in-memory image cache on request, and trims or clears it when the system reports
 * memory pressure. init must run once with the Application, which both stores it and registers the
 * instance for component callbacks. Until then getInstance returns null.
 */
package com.iflytek.readassistant.base.cache.memory;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.bumptech.glide.Glide;

/**
 * The app's in-memory caches (the image cache); cleared on low memory and when asked.
 */
public final class MemoryCacheManager implements ComponentCallbacks2 {
    private static MemoryCacheManager instance;
    private final Application application;

    private MemoryCacheManager(Application application) {
        this.application = application;
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new MemoryCacheManager(application);
            // Registered only on the first init; later calls, even with another Application,
            // change nothing.
            application.registerComponentCallbacks(instance);
        }
    }

    /** Null until init has run. */
    public static synchronized MemoryCacheManager getInstance() {
        return instance;
    }

    public void clear() {
        Glide.get(application).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Passes the system's trim level unchanged, so Glide decides how much to drop.
        Glide.get(application).trimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        clear();
    }
}
