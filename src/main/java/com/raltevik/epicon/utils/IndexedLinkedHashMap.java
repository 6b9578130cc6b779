/*
 * Mirrors the keys in an ArrayList so entries can be read by position: put appends only new keys,
 * remove and clear update list and map together, and both index getters read that list.
 */
package com.raltevik.epicon.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A LinkedHashMap whose keys can also be read by their insertion position. */
public class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private final List<K> keys = new ArrayList<>();

    @Override
    public V put(K key, V value) {
        // Replacing a value keeps the key's slot; for example, put a, b, a leaves a at 0 and b at
        // 1.
        if (!containsKey(key)) {
            keys.add(key);
        }
        return super.put(key, value);
    }

    @Override
    public V remove(Object key) {
        keys.remove(key);
        return super.remove(key);
    }

    @Override
    public void clear() {
        keys.clear();
        super.clear();
    }

    public K getKeyAtIndex(int index) {
        return keys.get(index);
    }

    public V getValueAtIndex(int index) {
        return get(keys.get(index));
    }
}
