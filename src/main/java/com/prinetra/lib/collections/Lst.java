/*
 * Indexed reading and appending, as the engine's list types offer.
 */
package com.prinetra.lib.collections;

public interface Lst<T> {
    T get(int index);

    int getLength();

    boolean isEmpty();

    void add(T item);
}
