/*
 * Checks game rules with no device. AspectRatio sorts screen sizes into classes. BasePatch is
 * given a builder lambda whose Records log each build, play and stop into one list, so a single
 * assertion checks the order of all three.
 */
package com.prinetra.drum_kit;

import static org.junit.Assert.assertEquals;

import com.prinetra.drum_kit.midi.patches.BasePatch;
import com.prinetra.drum_kit.midi.patches.Record;
import com.prinetra.lib.sound.Sound;
import com.prinetra.lib.sound.SoundPool;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest {
    @Test
    public void aspectRatioFollowsTheScreensProportions() {
        assertEquals(AspectRatio.NOT_LONG, AspectRatio.of(1024, 768));
        assertEquals(AspectRatio.MEDIUM, AspectRatio.of(1280, 800));
        assertEquals(AspectRatio.LONG, AspectRatio.of(1280, 720));
        // Portrait counts too: 1080x2400 is still LONG.
        assertEquals(AspectRatio.LONG, AspectRatio.of(1080, 2400));
    }

    /**
     * Notes 1 and 2 stop each other, as the hi-hats do; note 3 has no sound.
     */
    @Test
    public void aRecordIsBuiltOnceAndStopsTheNotesItLists() {
        List<String> events = new ArrayList<>();
        // The builder returns null for note 3, and the Record for note n lists note 3 - n, so
        // notes 1 and 2 stop each other.
        BasePatch patch = new BasePatch(null, (soundPool, note) -> {
            events.add("build " + note);
            if (note == 3) return null;
            return new Record(new Sound() {
                @Override
                public void play(float volume, float pan) {
                    events.add("play " + note + " " + volume);
                }

                @Override
                public void stop() {
                    events.add("stop " + note);
                }
            }, new int[]{3 - note});
        });
        patch.play(1, 127, 0);
        patch.play(2, 127 / 2, 0);
        patch.play(3, 127, 0);
        patch.play(3, 127, 0);
        patch.play(1, 0, 0);
        // Each note is built only on its first play, and a null build is not retried on the second
        // play of 3. A Record stops its listed notes before it plays. Velocity v plays at v / 127:
        // 127 gives 1.0, the integer 127 / 2 = 63 gives 63 / 127, and 0 gives 0.0.
        assertEquals(Arrays.asList("build 1", "build 2", "stop 2", "play 1 1.0", "stop 1", "play 2 " + 63 / 127f,
                "build 3", "stop 2", "play 1 0.0"), events);
    }
}
