/*
 * Backs the list with an Object array that starts at capacity 8 and doubles when full.
 */
package com.prinetra.lib.collections;

import java.util.Arrays;

/**
 * A growable array; clear keeps the capacity, so a list reused every frame stops allocating.
 */
public class SimpleLst<T> implements MutableLst<T> {
    private Object[] items = new Object[8];
    private int length;

    @SuppressWarnings("unchecked")
    @Override
    public T get(int index) {
        // Checks against length, not capacity, so slots past the end are never read.
        if (index < 0 || index >= length) throw new IndexOutOfBoundsException("index = " + index + " length = " + length);
        return (T) items[index];
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public boolean isEmpty() {
        return length == 0;
    }

    @Override
    public void add(T item) {
        // The ninth add grows the array from 8 to 16, and the seventeenth from 16 to 32.
        if (length == items.length) items = Arrays.copyOf(items, length * 2);
        items[length++] = item;
    }

    @Override
    public void clear() {
        // Nulls the used slots so the cleared items can be collected, while the array keeps its
        // size.
        Arrays.fill(items, 0, length, null);
        length = 0;
    }
}
