package com.prinetra.drum_kit.midi.patches;

import com.prinetra.lib.collections.ArrayIntMap;
import com.prinetra.lib.sound.SoundPool;

/**
 * Plays notes through the records a kit's RecordBuilder makes; each note's record is built once.
 */
public class BasePatch {
    private static final Record NO_RECORD = new Record(null, null);
    private final SoundPool soundPool;
    private final RecordBuilder recordBuilder;
    private final ArrayIntMap<Record> records = new ArrayIntMap<>();

    public BasePatch(SoundPool soundPool, RecordBuilder recordBuilder) {
        this.soundPool = soundPool;
        this.recordBuilder = recordBuilder;
    }

    /**
     * Builds the note's record, loading its sound, unless that was done before.
     */
    public void load(int note) {
        getRecord(note);
    }

    private Record getRecord(int note) {
        Record record = records.getOrNull(note);
        if (record == null) {
            record = recordBuilder.build(soundPool, note);
            if (record == null) record = NO_RECORD;
            records.put(note, record);
        }
        return record;
    }

    /**
     * Stops the sounds of the notes that the record lists, then plays it at velocity / 127.
     */
    public void play(int note, int velocity, float pan) {
        Record record = getRecord(note);
        if (record.sound == null) return;
        if (record.notesToStop != null) {
            for (int noteToStop : record.notesToStop) {
                Record toStop = getRecord(noteToStop);
                if (toStop.sound != null) toStop.sound.stop();
            }
        }
        record.sound.play(velocity / 127f, pan);
    }

    public interface RecordBuilder {
        /**
         * Null when the note has no sound.
         */
        Record build(SoundPool soundPool, int note);
    }
}
