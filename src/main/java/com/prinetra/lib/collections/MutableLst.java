/*
 * A list that can also be emptied in place with clear.
 */
package com.prinetra.lib.collections;

public interface MutableLst<T> extends Lst<T> {
    void clear();
}
