/*
 * Harness shared by the Robolectric tests. start runs the launcher activity, takes the intent it
 * started and builds the runner from it; open then drives the surface callbacks by hand. Touches
 * are given as world points of the current screen, converted to pixels of a 1280x720 surface and
 * dispatched to the runner's content view. Each input helper ends with a frame, because queued
 * input reaches the screen only at the next draw. Private fields of SimpleMain and the screens are
 * read by reflection, so renaming those fields breaks these helpers.
 */
package com.prinetra.drum_kit_free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prinetra.lib.collections.Lst;
import com.prinetra.drum_kit_free.menu.FirstMenuScreen;
import com.prinetra.lib.math.floats.Rect2f;
import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.simple.Base2DStateScreen;
import com.prinetra.lib.simple.SimpleMain;
import com.prinetra.lib.simple.KeyMsg;
import com.prinetra.lib.simple.StateScreen;
import com.prinetra.lib.simple.TouchMsg;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as a device runs it: the launcher, then the game activity, whose GL surface the test
 * drives as the GL thread would, and real touch and key events on its view.
 */
public class App {
    /**
     * The size passed to onSurfaceChanged is also the size pixels scales to, so the view's pixel
     * coordinates match the surface.
     */
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    public final ActivityController<? extends FirstDrumKitRunner> controller;
    public final FirstDrumKitRunner runner;
    private final View view;

    private App(ActivityController<? extends FirstDrumKitRunner> controller) {
        this.controller = controller;
        runner = controller.get();
        // The first child of the content frame is the view the runner set as its content; touches
        // go there.
        view = ((ViewGroup) runner.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static App start() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The launcher only forwards: it must have started the next activity and be finishing.
        assertTrue(launcher.isFinishing());
        return open(Robolectric.buildActivity(FirstDrumKitRunner.class, intent).setup());
    }

    /**
     * The runner's first GL surface, its size and a frame.
     */
    public static App open(ActivityController<? extends FirstDrumKitRunner> controller) {
        App app = new App(controller);
        // Called directly on the test thread with null GL arguments, in the order a surface gets
        // them: created, sized, then a first frame.
        app.runner.onSurfaceCreated(null, null);
        app.runner.onSurfaceChanged(null, WIDTH, HEIGHT);
        app.frame();
        return app;
    }

    public void frame() {
        runner.onDrawFrame(null);
    }

    public static SimpleMain main() {
        return SimpleMain.getInstance();
    }

    public static StateScreen screen() {
        // Reads SimpleMain's private screen field; the cast fails if the current screen is not a
        // StateScreen.
        return (StateScreen) field(SimpleMain.class, main(), "screen");
    }

    public static Object field(Class<?> type, Object object, String name) {
        try {
            // getDeclaredField finds only fields declared by this exact class, not inherited ones.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes unchecked, so tests need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * A world point of the current screen, in pixels.
     */
    public static float[] pixels(float x, float y) {
        Rect2f world = (Rect2f) field(Base2DStateScreen.class, screen(), "worldBounds");
        // World y grows upward while pixel y grows downward, hence top minus y. A point at the
        // world's left-top corner maps to (0, 0) and its centre to (640, 360).
        return new float[]{(x - world.getLeft()) / world.getWidth() * WIDTH, (world.getTop() - y) / world.getHeight() * HEIGHT};
    }

    /**
     * One event of pointers 0, 1, ... at the given world points; for a pointer down or up the
     * last one is the pointer that acts.
     */
    public void touch(int action, float... world) {
        // world holds x, y pairs; a trailing odd value is dropped by the integer division.
        int count = world.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            float[] p = pixels(world[i * 2], world[i * 2 + 1]);
            coords[i].x = p[0];
            coords[i].y = p[1];
        }
        // Puts the last pointer's index into the action's pointer-index bits; with one pointer
        // that index is 0 and leaves the action unchanged.
        int index = (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Pointer ids equal their index; times, meta and button state, device, edge flags, source
        // and flags are 0, and precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | index, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A frame after each event makes the screen handle the down and the up in separate frames.
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        frame();
        // The move jumps straight to the end point in a single event.
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        frame();
        touch(MotionEvent.ACTION_UP, toX, toY);
        frame();
    }

    /**
     * The menu screen's buttons: classic, hip-hop, electro, metal.
     */
    public static Vector2f menuButton(int button) {
        // Reads the menu screen's private buttons array; the cast fails unless the current screen
        // is the menu.
        return ((Rect2f[]) field(FirstMenuScreen.class, screen(), "buttons"))[button].getCenter();
    }

    public void tapMenu(int button) {
        tap(menuButton(button).x, menuButton(button).y);
    }

    /**
     * The app from its start, with a kit opened from the menu: 0 classic, 1 hip-hop.
     */
    public static App openKit(int kit) {
        App app = start();
        app.tapMenu(kit);
        return app;
    }

    public void key(int keyCode) {
        // Down and up both go through the activity's dispatch; the frame lets the queued key reach
        // the screen.
        runner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        runner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /**
     * A screen that writes down what reaches it.
     */
    public static class Spy implements StateScreen {
        /**
         * Only pause, resume, touches and keys are recorded: a touch as "type pointerId x", a key
         * by its name.
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void activate() {
        }

        @Override
        public void deactivate() {
        }

        @Override
        public void size(int width, int height) {
        }

        @Override
        public void frame(double timeDelta) {
        }

        @Override
        public void pause() {
            events.add("pause");
        }

        @Override
        public void resume() {
            events.add("resume");
        }

        @Override
        public void touch(Lst<TouchMsg> msgs) {
            for (int i = 0; i < msgs.getLength(); i++) {
                // Only x is recorded, so y is never checked.
                events.add(msgs.get(i).type + " " + msgs.get(i).pointerId + " " + msgs.get(i).x);
            }
        }

        @Override
        public void keyPress(KeyMsg msg) {
            events.add(msg.key.toString());
        }
    }
}
