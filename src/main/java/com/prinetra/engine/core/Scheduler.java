/*
 * Takes a Runnable to schedule; Engine.getGLScheduler returns one.
 */
package com.prinetra.engine.core;

public interface Scheduler {
    void schedule(Runnable runnable);
}
