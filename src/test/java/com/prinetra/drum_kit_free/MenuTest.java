/*
 * Robolectric tests that drive the free kit's first menu through the App helper, with the
 * SoundPoolShadow config recording which samples play. The first two menu buttons switch to a drum
 * screen whose snare plays that kit's sample, and the other two start ACTION_VIEW intents for
 * store pages. A press counts only when it is released on the same button. Back finishes the
 * activity, and a shown ad holds the switch until its hide callback runs and a frame passes.
 */
package com.prinetra.drum_kit_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.prinetra.drum_kit.screens.CommonDrumsScreen;
import com.prinetra.drum_kit_free.menu.FirstMenuScreen;
import com.prinetra.lib.math.floats.Vector2f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundPoolShadow.class)
public class MenuTest {
    @Test
    public void classicOpensTheClassicKitAtOnce() {
        App app = App.openKit(0);
        assertTrue(App.screen() instanceof CommonDrumsScreen);
        // The same point is tapped in both kit tests, so the one recorded path tells which kit's
        // sound folder was loaded.
        app.tap(-0.92f, -0.26f);
        assertEquals("[Sounds/screen_Classic/Snare.wav]", SoundPoolShadow.last.playedPaths.toString());
    }

    @Test
    public void hipHopOpensTheHipHopKit() {
        App app = App.openKit(1);
        // The screen's private font is compared by reference with the silver font, which tells the
        // Hip Hop screen apart from Classic.
        assertSame(App.main().getFont("font_silver.fnt"), App.field(CommonDrumsScreen.class, App.screen(), "font"));
        app.tap(-0.92f, -0.26f);
        assertEquals("[Sounds/screen_Hip_Hop/Snare.wav]", SoundPoolShadow.last.playedPaths.toString());
    }

    @Test
    public void electroAndMetalOpenTheirStorePages() {
        App app = App.start();
        app.tapMenu(2);
        // getNextStartedActivity removes the intent it returns, so the call below sees only the
        // intent started by tapMenu(3).
        Intent intent = shadowOf(app.runner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.prinetra.drum_kit_third_free", intent.getDataString());
        app.tapMenu(3);
        assertEquals("market://details?id=com.prinetra.drum_kit_second_free", shadowOf(app.runner).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPressReleasedOutsideOrOnAnotherButtonDoesNothing() {
        App app = App.start();
        Vector2f classic = App.menuButton(0);
        Vector2f metal = App.menuButton(3);
        // A press on Classic is released on Metal, then a press on Metal is released at (0, 0). A
        // frame follows each touch so it is handled before the next touch arrives.
        app.touch(MotionEvent.ACTION_DOWN, classic.x, classic.y);
        app.frame();
        app.touch(MotionEvent.ACTION_UP, metal.x, metal.y);
        app.frame();
        app.touch(MotionEvent.ACTION_DOWN, metal.x, metal.y);
        app.frame();
        app.touch(MotionEvent.ACTION_UP, 0, 0);
        app.frame();
        assertTrue(App.screen() instanceof FirstMenuScreen);
        // Neither release started a store intent.
        assertNull(shadowOf(app.runner).getNextStartedActivity());
    }

    @Test
    public void backFinishesTheGameActivity() {
        App app = App.start();
        app.key(KeyEvent.KEYCODE_BACK);
        assertTrue(app.runner.isFinishing());
    }

    @Test
    public void aShownAdDelaysTheSwitchUntilItClosesThenSwitchesOnTheGLThread() {
        // AdRunner makes showAd report an ad as shown, so tapping a kit must wait for the test to
        // close it.
        App app = App.open(Robolectric.buildActivity(AdRunner.class).setup());
        app.tapMenu(1);
        assertTrue(App.screen() instanceof FirstMenuScreen);
        ((AdRunner) app.runner).hideAd.run();
        // Running the hide callback alone does not switch screens; the switch waits for the next
        // frame.
        assertTrue(App.screen() instanceof FirstMenuScreen);
        app.frame();
        assertSame(App.main().getFont("font_silver.fnt"), App.field(CommonDrumsScreen.class, App.screen(), "font"));
    }

    /**
     * A runner whose ad is shown until the test closes it.
     */
    public static class AdRunner extends FirstDrumKitRunner {
        /**
         * Holds the callback passed to showAd, so the test can close the ad at a chosen point;
         * null until showAd is called.
         */
        private Runnable hideAd;

        @Override
        public boolean showAd(Runnable runnableHideAd) {
            hideAd = runnableHideAd;
            return true;
        }
    }
}
