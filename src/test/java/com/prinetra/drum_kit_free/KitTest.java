/*
 * Taps kits at places from their layout and checks through SoundPoolShadow which sounds play, in
 * order and at what volume. tapDrum turns a point given in a drum's own frame into world
 * coordinates, so zones such as a bell or a cross-stick rim are hit wherever the drum is turned.
 */
package com.prinetra.drum_kit_free;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.prinetra.lib.math.floats.Vector2f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Places from the kits' layout.txt; half sizes are inch * 0.034 / 2 on a 16:9 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundPoolShadow.class)
public class KitTest {
    private static final String CLASSIC = "Sounds/screen_Classic/";
    private static final String HIP_HOP = "Sounds/screen_Hip_Hop/";

    /**
     * A point given in a drum's own coordinates: centre (0, 0), half size 1, turned by angle.
     */
    private static void tapDrum(App app, float x, float y, float angle, float halfSize, float localX, float localY) {
        // Scales by the half size, then rotates: local (0.8, 0) on the snare, half size 0.238,
        // lies 0.19 from the centre along the drum's turned x axis.
        Vector2f v = new Vector2f().set(localX * halfSize, localY * halfSize).rotate(angle);
        app.tap(x + v.x, y + v.y);
    }

    private static void assertPlayed(String... paths) {
        assertEquals(Arrays.asList(paths), SoundPoolShadow.last.playedPaths);
    }

    @Test
    public void classicSensorsPlayTheirSoundsAndBareBackgroundNothing() {
        App app = App.openKit(0);
        tapDrum(app, -0.92f, -0.26f, 57.8f, 0.238f, 0, 0);
        // The centre plays the snare; 0.8 out along the drum's x axis plays the cross-stick.
        tapDrum(app, -0.92f, -0.26f, 57.8f, 0.238f, 0.8f, 0);
        tapDrum(app, -0.71f, 0.53f, 27.4f, 0.272f, 0, 0);
        tapDrum(app, -0.71f, 0.53f, 27.4f, 0.272f, 0, 0.8f);
        // A tap on bare background adds nothing to the list.
        app.tap(0.1f, -0.78f);
        assertPlayed(CLASSIC + "Snare.wav", CLASSIC + "SnareCross-stick.wav", CLASSIC + "Crash1Bell.wav", CLASSIC + "Crash1.wav");
        assertEquals(1f, SoundPoolShadow.played(CLASSIC + "Snare.wav"), 1e-6);
        // The crash bell plays at 25 / 127, while the snare's centre plays at full volume.
        assertEquals(25 / 127f, SoundPoolShadow.played(CLASSIC + "Crash1Bell.wav"), 1e-6);
    }

    @Test
    public void theClosedHiHatStopsARingingOpenOne() {
        App app = App.openKit(0);
        app.tap(-1.27f, 0.61f);
        // The closed hi-hat stops the open one that is still ringing.
        app.tap(-1.27f, 0.10f);
        assertPlayed(CLASSIC + "HiHatOpen.wav", CLASSIC + "HiHatClose.wav");
        assertEquals(Arrays.asList(CLASSIC + "HiHatOpen.wav"), SoundPoolShadow.last.stopped);
    }

    @Test
    public void severalFingersPlayAtOnce() {
        App app = App.openKit(0);
        app.touch(MotionEvent.ACTION_DOWN, -0.92f, -0.26f);
        // The second event carries both pointers, with pointer 1 acting; no frame came between the
        // two events, so a single frame plays both drums.
        app.touch(MotionEvent.ACTION_POINTER_DOWN, -0.92f, -0.26f, 0.16f, 0.09f);
        app.frame();
        assertPlayed(CLASSIC + "Snare.wav", CLASSIC + "LowMidTom.wav");
    }

    /**
     * The hip-hop crash's bell lies above its centre, turning with the drum.
     */
    @Test
    public void hipHopDrumsPlayItsSoundsWithItsBellsWhereItsParamsPlaceThem() {
        App app = App.openKit(1);
        tapDrum(app, -0.92f, -0.26f, 57.8f, 0.236f, 0, 0);
        // Turned by the drum's angle, the point 0.28 above the centre hits the bell; the mirrored
        // angle lands on the crash instead, and so does 0.1 below the centre.
        tapDrum(app, -0.71f, 0.53f, 27.4f, 0.272f, 0, 0.28f);
        tapDrum(app, -0.71f, 0.53f, -27.4f, 0.272f, 0, 0.28f);
        tapDrum(app, -0.71f, 0.53f, 27.4f, 0.272f, 0, -0.1f);
        assertPlayed(HIP_HOP + "Snare.wav", HIP_HOP + "Crash1Bell.wav", HIP_HOP + "Crash1.wav", HIP_HOP + "Crash1.wav");
    }
}
