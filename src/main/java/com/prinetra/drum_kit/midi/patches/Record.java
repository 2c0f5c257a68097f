package com.prinetra.drum_kit.midi.patches;

import com.prinetra.lib.sound.Sound;

/**
 * A note's sound, and the notes whose sounds it stops when it plays (null for none).
 */
public class Record {
    final Sound sound;
    final int[] notesToStop;

    public Record(Sound sound, int[] notesToStop) {
        this.sound = sound;
        this.notesToStop = notesToStop;
    }
}
