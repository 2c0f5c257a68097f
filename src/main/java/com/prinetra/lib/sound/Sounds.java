/*
 * Supplies a SoundPool, the object that creates and releases sounds.
 */
package com.prinetra.lib.sound;

public interface Sounds {
    SoundPool createSoundPool();
}
