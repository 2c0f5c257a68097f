package com.prinetra.lib.sound;

public interface Sound {
    /**
     * volume 0..1; pan -1 (left) .. 1 (right), 0 centred.
     */
    void play(float volume, float pan);

    /**
     * Stops what the last play started.
     */
    void stop();
}
