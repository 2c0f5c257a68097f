/*
 * Tests that launch opens FirstMenuScreen with world bounds one unit high and a width that follows
 * the surface aspect. The four menu buttons must form a 2 x 2 grid inside those bounds after each
 * resize. A new surface must upload its textures and shader again, and pause and resume must reach
 * the screen only on the next frame. Private fields are read through App.field.
 */
package com.prinetra.drum_kit_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import com.prinetra.drum_kit_free.menu.FirstMenuScreen;
import com.prinetra.lib.math.floats.Rect2f;
import com.prinetra.lib.simple.Base2DStateScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Buttons 0 and 1 form the top row and 2 and 3 the bottom row; y grows upward, because button
     * 0's bottom lies above button 2's top.
     */
    private static void assertGrid() {
        Rect2f world = (Rect2f) App.field(Base2DStateScreen.class, App.screen(), "worldBounds");
        Rect2f[] buttons = (Rect2f[]) App.field(FirstMenuScreen.class, App.screen(), "buttons");
        assertEquals(1f, world.getHeight(), 1e-6);
        for (Rect2f button : buttons) {
            assertTrue(button.getLeft() > world.getLeft() && button.getRight() < world.getRight());
            assertTrue(button.getBottom() > world.getBottom() && button.getTop() < world.getTop());
        }
        assertEquals(buttons[0].getCenter().y, buttons[1].getCenter().y, 1e-6);
        assertEquals(buttons[2].getCenter().y, buttons[3].getCenter().y, 1e-6);
        assertEquals(buttons[0].getCenter().x, buttons[2].getCenter().x, 1e-6);
        assertTrue(buttons[0].getRight() < buttons[1].getLeft());
        assertTrue(buttons[0].getBottom() > buttons[2].getTop());
    }

    /**
     * Each call uses one texture name itself, so comparing two calls counts the textures generated
     * between them.
     */
    private static int nextTextureId() {
        int[] id = new int[1];
        GLES20.glGenTextures(1, id, 0);
        return id[0];
    }

    @Test
    public void launcherOpensTheMenuThatLaysOutAgainAndReloadsOnANewSurface() {
        App app = App.start();
        assertTrue(App.screen() instanceof FirstMenuScreen);
        // With height 1, the width equals the surface aspect: 16 / 9 at launch, and 800 / 1280 =
        // 0.625 after the portrait resize below.
        assertEquals(16f / 9, ((Rect2f) App.field(Base2DStateScreen.class, App.screen(), "worldBounds")).getWidth(), 1e-5);
        assertGrid();
        app.frame();

        app.runner.onSurfaceChanged(null, 800, 1280);
        assertEquals(800f / 1280, ((Rect2f) App.field(Base2DStateScreen.class, App.screen(), "worldBounds")).getWidth(), 1e-5);
        assertGrid();
        app.frame();

        // Four atlases and two fonts are uploaded again, each to a new texture, and the sprite
        // batch builds its shader program again.
        int texture = nextTextureId();
        int program = GLES20.glCreateProgram();
        app.runner.onSurfaceCreated(null, null);
        // The first probe took texture, six uploads took texture + 1 to texture + 6, and the next
        // probe therefore gets texture + 7.
        assertEquals(texture + 7, nextTextureId());
        assertEquals(program + 2, GLES20.glCreateProgram());
        app.frame();
    }

    @Test
    public void pauseAndResumeReachTheScreenOnTheGLThread() {
        App app = App.start();
        App.Spy spy = new App.Spy();
        App.main().setScreen(spy);
        // The Spy replaced the screen, so it receives both calls. They are queued for the GL
        // thread and appear in order only after a frame.
        app.controller.pause().resume();
        assertTrue(spy.events.isEmpty());
        app.frame();
        assertEquals(Arrays.asList("pause", "resume"), spy.events);
    }
}
