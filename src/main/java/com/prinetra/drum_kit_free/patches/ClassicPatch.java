/*
 * Builds the classic kit's sound for one note number. Each mapped note gets a Record with a new
 * sound loaded from the classic folder of the assets. The three hi-hat notes 42, 44 and 46 also
 * carry an array that names the other two. Any other note gives null.
 */
package com.prinetra.drum_kit_free.patches;

import com.prinetra.drum_kit.midi.patches.BasePatch;
import com.prinetra.drum_kit.midi.patches.Record;
import com.prinetra.lib.files.FilePathHelper;
import com.prinetra.lib.sound.Sound;
import com.prinetra.lib.sound.SoundPool;

public class ClassicPatch implements BasePatch.RecordBuilder {
    @Override
    public Record build(SoundPool soundPool, int note) {
        // The note picks one file, e.g. 38 loads Snare.wav and 36 loads Bass2.wav; the case order
        // carries no meaning.
        switch (note) {
            case 33:
                return new Record(createSound("Sounds/screen_Classic/Crash2Bell.wav", soundPool), null);
            case 25:
                return new Record(createSound("Sounds/screen_Classic/Crash1Bell.wav", soundPool), null);
            case 55:
                return new Record(createSound("Sounds/screen_Classic/Splash.wav", soundPool), null);
            case 41:
                return new Record(createSound("Sounds/screen_Classic/FloorTom.wav", soundPool), null);
            case 42:
                // Notes 42, 44 and 46 each list the other two, so the three form one closed group;
                // editing one entry means editing its partners.
                return new Record(createSound("Sounds/screen_Classic/HiHatClose.wav", soundPool), new int[]{44, 46});
            case 46:
                return new Record(createSound("Sounds/screen_Classic/HiHatOpen.wav", soundPool), new int[]{42, 44});
            case 44:
                return new Record(createSound("Sounds/screen_Classic/PedalHiHat.wav", soundPool), new int[]{42, 46});
            case 57:
                return new Record(createSound("Sounds/screen_Classic/Crash2.wav", soundPool), null);
            case 53:
                return new Record(createSound("Sounds/screen_Classic/RideBell.wav", soundPool), null);
            case 51:
                return new Record(createSound("Sounds/screen_Classic/Ride.wav", soundPool), null);
            case 36:
                return new Record(createSound("Sounds/screen_Classic/Bass2.wav", soundPool), null);
            case 35:
                return new Record(createSound("Sounds/screen_Classic/Bass1.wav", soundPool), null);
            case 38:
                return new Record(createSound("Sounds/screen_Classic/Snare.wav", soundPool), null);
            case 37:
                return new Record(createSound("Sounds/screen_Classic/SnareCross-stick.wav", soundPool), null);
            case 49:
                return new Record(createSound("Sounds/screen_Classic/Crash1.wav", soundPool), null);
            case 48:
                return new Record(createSound("Sounds/screen_Classic/HiMidTom.wav", soundPool), null);
            case 47:
                return new Record(createSound("Sounds/screen_Classic/LowMidTom.wav", soundPool), null);
            case 52:
                return new Record(createSound("Sounds/screen_Classic/China.wav", soundPool), null);
            // Unmapped notes give null rather than a Record, so callers must check for it.
            default: {
                return null;

            }
        }
    }

    /**
     * Resolves the relative path under the "asset" location and asks the pool for a sound; nothing
     * is cached, so every build call for a note loads a fresh sound.
     */
    private Sound createSound(String path, SoundPool soundPool) {
        return soundPool.createSound(FilePathHelper.getURI("asset", path));
    }
}
