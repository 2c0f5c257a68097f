package com.prinetra.lib.concurrent;

/**
 * A pooled message; clean runs before the message goes back to its pool.
 */
public interface Cleanable {
    void clean();
}
