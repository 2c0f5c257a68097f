package com.prinetra.lib.sound;

/**
 * Short sounds loaded into memory; release frees them all.
 */
public interface SoundPool {
    Sound createSound(String uri);

    void release();
}
