/*
 * Size-bounded cache backed by an access-ordered LinkedHashMap, with both operations synchronized
 * on the instance.
 */
package com.dradetix.baseproject.http.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 超过maxSize时移除最久未使用的条目
 */
public class LruCache<K, V> implements Cache<K, V> {
    private final Map<K, V> map;

    public LruCache(final int maxSize) {
        // The true flag orders entries by access, so get refreshes an entry; after each put the
        // eldest is dropped once size exceeds maxSize, e.g. with maxSize 2 a third key evicts the
        // least recently used one.
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized void put(K key, V value) {
        map.put(key, value);
    }
}
