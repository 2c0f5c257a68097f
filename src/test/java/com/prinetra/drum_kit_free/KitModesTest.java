/*
 * End-to-end tests of the kit screen's modes, driven through App. The mixer sets a velocity per
 * note and the moving mode places drums; both are reached from the kit's menu button or the menu
 * key and left with back. SoundPoolShadow records what the sound pool plays, stops and releases.
 * The tests also read the save files the kit writes to the app's files directory, then start the
 * app again to see those saves read back. Coordinates are world points of the kit screen.
 */
package com.prinetra.drum_kit_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.prinetra.drum_kit.screens.CommonDrumsScreen;
import com.prinetra.drum_kit.midi.controllers.Sensor;
import com.prinetra.drum_kit_free.menu.FirstMenuScreen;
import com.prinetra.lib.math.floats.Rect2f;
import com.prinetra.lib.ui.slide_bar.SlideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundPoolShadow.class)
public class KitModesTest {
    private static final String SNARE = "Sounds/screen_Classic/Snare.wav";
    private static final String FLOOR_TOM = "Sounds/screen_Classic/FloorTom.wav";

    /**
     * The kit's menu, from its on-screen button or the menu key: 0 mixer, 1 moving the drums.
     */
    private static void chooseMode(App app, boolean menuKey, int item) {
        // Both ways open an alert dialog; the item is clicked on the latest dialog and a frame
        // applies the choice.
        if (menuKey) {
            app.key(KeyEvent.KEYCODE_MENU);
        } else {
            Rect2f button = (Rect2f) App.field(CommonDrumsScreen.class, App.screen(), "menuButton");
            app.tap(button.getCenter().x, button.getCenter().y);
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        app.frame();
    }

    private static List<String> save(App app, String name) throws IOException {
        // Reads a save file as plain lines from the runner's files directory.
        return Files.readAllLines(new File(app.runner.getFilesDir(), name).toPath());
    }

    @Test
    public void theMixersSnareKnobSetsItsVelocityForThisKitAcrossARestart() throws IOException {
        App app = App.openKit(0);
        chooseMode(app, false, 0);
        SlideBar[] bars = (SlideBar[]) App.field(CommonDrumsScreen.class, App.screen(), "slideBars");
        Sensor[] sensors = (Sensor[]) App.field(CommonDrumsScreen.class, App.screen(), "mixerSensors");
        // Mixer slot 11 is the snare, note 38.
        int snare = 11;
        assertEquals(38, sensors[snare].note);
        Rect2f knob = (Rect2f) App.field(SlideBar.class, bars[snare], "knob");
        // The knob starts at the bar's right end, its centre half a width inside; dragging it to
        // the bar's centre gives 64 of 127.
        assertEquals(bars[snare].getRight() - knob.getHalfWidth(), knob.getCenter().x, 1e-5);
        app.drag(knob.getCenter().x, knob.getCenter().y, bars[snare].getCenter().x, bars[snare].getCenter().y);
        app.key(KeyEvent.KEYCODE_BACK);
        // Back returns to playing, and the snare at (-0.92, -0.26) now plays at 64 / 127.
        app.tap(-0.92f, -0.26f);
        assertEquals(64 / 127f, SoundPoolShadow.played(SNARE), 1e-6);
        // The mixer save starts with its version line and stores note and velocity as "38 64".
        assertEquals("Version=2", save(app, "screen_Classic_mixer.sav").get(0));
        assertTrue(save(app, "screen_Classic_mixer.sav").contains("38 64"));

        // A fresh start reads the save back, while the hip-hop kit still plays its snare at full
        // volume, so the setting belongs to one kit.
        app = App.openKit(0);
        app.tap(-0.92f, -0.26f);
        assertEquals(64 / 127f, SoundPoolShadow.played(SNARE), 1e-6);
        app.key(KeyEvent.KEYCODE_BACK);
        app.tapMenu(1);
        app.tap(-0.92f, -0.26f);
        assertEquals(1f, SoundPoolShadow.played("Sounds/screen_Hip_Hop/Snare.wav"), 1e-6);
    }

    /**
     * The floor tom turns to face the seat at the bottom centre; a bass drum stays upright.
     */
    @Test
    public void aMovedDrumPlaysAtItsNewPlaceAcrossARestart() throws IOException {
        App app = App.openKit(0);
        chooseMode(app, true, 1);
        // The floor tom moves from (1.19, -0.56) to (0.9, -0.7); a second drag moves another drum.
        app.drag(1.19f, -0.56f, 0.9f, -0.7f);
        app.drag(0.48f, -0.46f, 0.4f, -0.3f);
        app.key(KeyEvent.KEYCODE_BACK);
        app.tap(0.9f, -0.7f);
        app.tap(1.19f, -0.56f);
        // Only the tap at the new place plays; the old place is now empty.
        assertEquals(Arrays.asList(FLOOR_TOM), SoundPoolShadow.last.playedPaths);

        List<String> lines = save(app, "screen_Classic_positions.sav");
        assertEquals("Version=1", lines.get(0));
        String[] floorTom = lines.get(7).split(" ");
        assertEquals("sprite_FloorTom1Drum", floorTom[0]);
        // The expected angle is atan2(-0.9, -0.7 + 27 / 32) in degrees, within 0.1.
        assertEquals(Math.toDegrees(Math.atan2(-0.9, -0.7 + 27 / 32.0)), Float.parseFloat(floorTom[3]), 0.1);
        assertEquals("0.0", lines.get(12).split(" ")[3]);

        app = App.openKit(0);
        app.tap(0.9f, -0.7f);
        assertEquals(Arrays.asList(FLOOR_TOM), SoundPoolShadow.last.playedPaths);
    }

    @Test
    public void aSaveOfAnotherVersionIsDroppedForTheDefaults() throws IOException {
        // A first start serves only to find the files directory; a version 1 mixer save with
        // velocity 10 for note 38 is then planted there.
        File mixer = new File(App.start().runner.getFilesDir(), "screen_Classic_mixer.sav");
        Files.write(mixer.toPath(), Arrays.asList("Version=1", "38 10"));
        App app = App.openKit(0);
        app.tap(-0.92f, -0.26f);
        // The mismatched save is ignored, so the snare plays at full volume and the file is gone.
        assertEquals(1f, SoundPoolShadow.played(SNARE), 1e-6);
        assertFalse(mixer.exists());
    }

    @Test
    public void backLeavesTheMixerAndMovingForPlayingThenPlayingForTheMenu() {
        App app = App.openKit(0);
        chooseMode(app, true, 0);
        // Back from the mixer returns to playing; the moving mode is then entered by the on-screen
        // button.
        app.key(KeyEvent.KEYCODE_BACK);
        chooseMode(app, false, 1);
        app.key(KeyEvent.KEYCODE_BACK);
        app.tap(-0.92f, -0.26f);
        assertEquals(Arrays.asList(SNARE), SoundPoolShadow.last.playedPaths);
        // Playing keeps the pool; only going back to the menu releases it.
        assertFalse(SoundPoolShadow.last.released);
        app.key(KeyEvent.KEYCODE_BACK);
        assertTrue(App.screen() instanceof FirstMenuScreen);
        assertTrue(SoundPoolShadow.last.released);
    }
}
