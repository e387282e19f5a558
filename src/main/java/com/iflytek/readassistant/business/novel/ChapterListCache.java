/*
 * Holds chapter lists per server id in memory through weak references, so a list stays available
 * only while something else still references it strongly.
 */
package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class ChapterListCache {
    private static HashMap<String, WeakReference<List<ChapterInfo>>> cache = new HashMap<>();

    public static void putChapterList(String serverId, List<ChapterInfo> list) {
        if (StringUtils.isEmpty(serverId) || CollectionUtils.isEmpty(list)) {
            return;
        }

        // An empty id or an empty or null list is ignored. A later put for the same id replaces
        // the earlier reference.
        cache.put(serverId, new WeakReference<>(list));
    }

    public static List<ChapterInfo> getChapterList(String serverId) {
        if (StringUtils.isEmpty(serverId)) {
            return null;
        }

        WeakReference<List<ChapterInfo>> weakReference = cache.get(serverId);
        // Returns null for an unknown id and also when the referenced list has already been
        // collected.
        return weakReference != null ? weakReference.get() : null;
    }
}
