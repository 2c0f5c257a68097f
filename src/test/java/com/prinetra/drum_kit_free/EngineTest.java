/*
 * Robolectric tests of engine plumbing in the free app: versioned save files, the queues that
 * carry touches, keys and messages from other threads to the GL frame, and the UI touch listener.
 * Each test starts the app through App, calls SimpleMain's entry points directly and checks the
 * order in which results arrive.
 */
package com.prinetra.drum_kit_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinetra.android.engine.implementation.AndroidFile;
import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.collections.SimpleLst;
import com.prinetra.lib.files.File;
import com.prinetra.lib.simple.SimpleMain;
import com.prinetra.lib.simple.UITouchListener;
import com.prinetra.lib.utils.ActualVersion;
import com.prinetra.lib.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private static void write(File file, String... lines) {
        Lst<String> lst = new SimpleLst<>();
        for (String line : lines) lst.add(line);
        FileUtils.writeOutputStreamAsLst(file, lst);
    }

    /**
     * join makes the other thread's calls finish before the test goes on, so only their delivery
     * can still be pending.
     */
    private static void inAnotherThread(Runnable runnable) throws InterruptedException {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }

    @Test
    public void actualVersionReadsBackWhatFileUtilsWroteInAppStorage() {
        File file = new AndroidFile(RuntimeEnvironment.getApplication(), "local://test.sav");
        // With no file yet the read gives null.
        assertNull(ActualVersion.readActualVersion(file, 3));
        write(file, ActualVersion.getVersionString(3), "a", "b");
        Lst<String> lines = ActualVersion.readActualVersion(file, 3);
        // The version line is among the returned lines: three written, three read, with the last
        // data line at index 2.
        assertEquals(3, lines.getLength());
        assertEquals("b", lines.get(2));
        // A read with another version gives null, and after it a read with the right version gives
        // null too, so the mismatched read leaves nothing behind for later reads.
        assertNull(ActualVersion.readActualVersion(file, 4));
        assertNull(ActualVersion.readActualVersion(file, 3));
        write(file, "Version=3=1", "a");
        // A version line that does not parse, whether it has an extra field or is not a number,
        // throws instead of giving null.
        assertThrows(RuntimeException.class, () -> ActualVersion.readActualVersion(file, 3));
        write(file, "Version=x");
        assertThrows(RuntimeException.class, () -> ActualVersion.readActualVersion(file, 3));
    }

    @Test
    public void touchesAndKeysReachTheScreenAtTheNextFrameWithTheLastMoveOfEachPointer() throws InterruptedException {
        App app = App.start();
        App.Spy spy = new App.Spy();
        SimpleMain main = App.main();
        main.setScreen(spy);
        main.onUITouchDown(0, 1, 0);
        // Pointer 0 moves twice; only its last move, x 3, is expected at the frame.
        main.onUITouchMove(0, 2, 0);
        main.onUITouchMove(0, 3, 0);
        // A down sent from another thread joins the same queue.
        inAnotherThread(() -> main.onUITouchDown(1, 4, 0));
        main.onUITouchMove(1, 5, 0);
        main.onUITouchUp(1, 6, 0);
        main.onUIBackDown();
        main.onUIMenuDown();
        // Nothing reaches the screen before a frame.
        assertTrue(spy.events.isEmpty());
        app.frame();
        // At the frame, keys come first, then downs and ups in arrival order, then one move per
        // pointer at its last position. Pointer 1, which went up in this frame, gets no move.
        assertEquals(Arrays.asList("BACK", "MENU", "DOWN 0 1.0", "DOWN 1 4.0", "UP 1 6.0", "MOVE 0 3.0"), spy.events);
    }

    @Test
    public void postToUIRunsOnTheUIThreadAndPostToGLOnTheGLThread() throws InterruptedException {
        App app = App.start();
        // Each GL message is logged as what, arg, string1, string2; fields not set show as 0 and
        // null.
        App.main().getGlMsgStream().subscribe(msg -> events.add(msg.what + " " + msg.arg + " " + msg.string1 + " " + msg.string2));
        inAnotherThread(() -> {
            SimpleMain.postToUI(() -> events.add("UI " + (Looper.myLooper() == Looper.getMainLooper())));
            SimpleMain.postToGL(7);
            SimpleMain.postToGL(8, 3);
            SimpleMain.postToGL(9, "a", "b");
        });
        // Posting from another thread delivers nothing by itself.
        assertTrue(events.isEmpty());
        // Idling the main looper runs the UI post, which finds itself on the main looper; the
        // frame then delivers the GL messages in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
        app.frame();
        assertEquals(Arrays.asList("UI true", "7 0 null null", "8 3 null null", "9 0 a b"), events);
    }

    @Test
    public void aUITouchListenerGetsDownsAndUpsUntilRemoved() {
        App.start();
        SimpleMain main = App.main();
        main.registerUITouchListener(new UITouchListener() {
            @Override
            public void onUITouchDown(int pointerId, float x, float y) {
                events.add("down " + pointerId);
            }

            @Override
            public void onUITouchUp(int pointerId, float x, float y) {
                events.add("up " + pointerId);
            }
        });
        main.onUITouchDown(2, 0, 0);
        main.onUITouchMove(2, 1, 0);
        main.onUITouchUp(2, 1, 0);
        main.removeUITouchListener();
        // After removal this down is not logged. The move of pointer 2 never was, because the
        // listener has only down and up.
        main.onUITouchDown(3, 0, 0);
        assertEquals(Arrays.asList("down 2", "up 2"), events);
    }
}
