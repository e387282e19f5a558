/*
 * Keeps up to 200 entries in an access-ordered LinkedHashMap, evicting the least recently used one
 * when a put exceeds that. get and put are synchronized because a get also reorders the map.
 */
package com.iflytek.readassistant.base.contentlist.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** A small in-memory cache keeping the most recently used entries. */
public final class MemoryCache<K, V> {
    private static final int MAX_SIZE = 200;
    private final Map<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return size() > MAX_SIZE;
        }
    };

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }
}
