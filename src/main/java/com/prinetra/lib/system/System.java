package com.prinetra.lib.system;

public interface System {
    /**
     * Runs the runnable on the platform's UI thread.
     */
    void postToUI(Runnable runnable);
}
