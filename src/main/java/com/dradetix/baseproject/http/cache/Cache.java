/*
 * Minimal key-value cache contract, implemented with a size bound by LruCache.
 */
package com.dradetix.baseproject.http.cache;

/**
 * 键值缓存
 */
public interface Cache<K, V> {
    V get(K key);

    void put(K key, V value);
}
