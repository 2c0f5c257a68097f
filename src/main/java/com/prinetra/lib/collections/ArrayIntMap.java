/*
 * Looks up an int key by boxing it to Integer; null when absent.
 */
package com.prinetra.lib.collections;

public class ArrayIntMap<V> extends ArrayMap<Integer, V> {
    public V getOrNull(int key) {
        return get(key);
    }
}
