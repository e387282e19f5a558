/* Stand-in for the maker's common library share adapter registry (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share;

import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.model.ShareActivityInfo;

import java.util.HashMap;
import java.util.Map;

/** Adapter classes registered under "package:activity" keys, one instance made per class. */
public class ShareAdapterManager {
    private final Map<String, Class<? extends ShareAdapter>> classes = new HashMap<>();
    private final Map<Class<? extends ShareAdapter>, ShareAdapter> adapters = new HashMap<>();

    public void registerAdapter(String key, Class<? extends ShareAdapter> adapterClass) {
        classes.put(key, adapterClass);
    }

    /** The adapter for the target, or null if none is registered. */
    public synchronized ShareAdapter getAdapter(ShareActivityInfo target) {
        Class<? extends ShareAdapter> cls = classes.get(target.getActivityName());
        if (cls == null) {
            return null;
        }
        ShareAdapter adapter = adapters.get(cls);
        if (adapter == null) {
            try {
                adapter = cls.newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            adapters.put(cls, adapter);
        }
        return adapter;
    }
}
