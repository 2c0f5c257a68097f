/*
 * Builds the hip-hop kit's sound for one note number. It uses the same notes and hi-hat groups as
 * the classic patch and differs only in the sound folder. Mapped notes give a Record with a new
 * sound from that folder, plus, for hi-hats, the partner notes. Unmapped notes give null.
 */
package com.prinetra.drum_kit_free.patches;

import com.prinetra.drum_kit.midi.patches.BasePatch;
import com.prinetra.drum_kit.midi.patches.Record;
import com.prinetra.lib.files.FilePathHelper;
import com.prinetra.lib.sound.Sound;
import com.prinetra.lib.sound.SoundPool;

public class HipHopPatch implements BasePatch.RecordBuilder {
    @Override
    public Record build(SoundPool soundPool, int note) {
        // Keep these cases in step with ClassicPatch if notes are added, since both patches share
        // one note table.
        switch (note) {

            case 33:
                return new Record(createSound("Sounds/screen_Hip_Hop/Crash2Bell.wav", soundPool), null);
            case 25:
                return new Record(createSound("Sounds/screen_Hip_Hop/Crash1Bell.wav", soundPool), null);
            case 55:
                return new Record(createSound("Sounds/screen_Hip_Hop/Splash.wav", soundPool), null);
            case 41:
                return new Record(createSound("Sounds/screen_Hip_Hop/FloorTom.wav", soundPool), null);
            case 42:
                // Closed, open and pedal hi-hat (42, 46, 44) each list the other two as partners.
                return new Record(createSound("Sounds/screen_Hip_Hop/HiHatClose.wav", soundPool), new int[]{44, 46});
            case 46:
                return new Record(createSound("Sounds/screen_Hip_Hop/HiHatOpen.wav", soundPool), new int[]{42, 44});
            case 44:
                return new Record(createSound("Sounds/screen_Hip_Hop/PedalHiHat.wav", soundPool), new int[]{42, 46});
            case 57:
                return new Record(createSound("Sounds/screen_Hip_Hop/Crash2.wav", soundPool), null);
            case 53:
                return new Record(createSound("Sounds/screen_Hip_Hop/RideBell.wav", soundPool), null);
            case 51:
                return new Record(createSound("Sounds/screen_Hip_Hop/Ride.wav", soundPool), null);
            case 36:
                return new Record(createSound("Sounds/screen_Hip_Hop/Bass2.wav", soundPool), null);
            case 35:
                return new Record(createSound("Sounds/screen_Hip_Hop/Bass1.wav", soundPool), null);
            case 38:
                return new Record(createSound("Sounds/screen_Hip_Hop/Snare.wav", soundPool), null);
            case 37:
                return new Record(createSound("Sounds/screen_Hip_Hop/SnareCross-stick.wav", soundPool), null);
            case 49:
                return new Record(createSound("Sounds/screen_Hip_Hop/Crash1.wav", soundPool), null);
            case 48:
                return new Record(createSound("Sounds/screen_Hip_Hop/HiMidTom.wav", soundPool), null);
            case 47:
                return new Record(createSound("Sounds/screen_Hip_Hop/LowMidTom.wav", soundPool), null);
            case 52:
                return new Record(createSound("Sounds/screen_Hip_Hop/China.wav", soundPool), null);
            // Any note outside the eighteen cases gives null, so the caller decides what an
            // unmapped note does.
            default: {
                return null;

            }
        }
    }

    /**
     * Every call loads a new sound through the pool from the "asset" location.
     */
    private Sound createSound(String path, SoundPool soundPool) {
        return soundPool.createSound(FilePathHelper.getURI("asset", path));
    }
}
