package com.iflytek.readassistant.base.cache.disk;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.ReadAssistantApp;

/**
 * The app's disk caches (the image cache).
 */
public final class DiskCacheManager {
    private static final DiskCacheManager INSTANCE = new DiskCacheManager();

    private DiskCacheManager() {
    }

    public static DiskCacheManager getInstance() {
        return INSTANCE;
    }

    /** Clears on a worker thread, as Glide requires. */
    public void clear() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(ReadAssistantApp.getAppContext()).clearDiskCache();
            }
        }, "ra-disk-cache-clear").start();
    }
}
