/*
 * Plain JUnit tests of the slide bar and the two touch-up buttons, driven with pointer ids and
 * points in world units. Listeners and actions append to events, so each test checks the whole
 * sequence of callbacks at its end. The point inside is (0, 0). The point outside is (5, 0),
 * beyond buttons that are 2 wide and 2 high once widthAspect is 2.
 */
package com.prinetra.lib.ui.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinetra.lib.math.floats.Rect2f;
import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.textures.TextureArea;
import com.prinetra.lib.ui.buttons.touch_up.TouchUpScaledButton;
import com.prinetra.lib.ui.buttons.touch_up.TouchUpTwoFrameButton;
import com.prinetra.lib.ui.slide_bar.SlideBar;
import com.prinetra.lib.ui.slide_bar.SlideBarListener;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlsTest {
    private final List<String> events = new ArrayList<>();
    private final Vector2f inside = new Vector2f();
    private final Vector2f outside = new Vector2f().set(5, 0);

    /**
     * A bar 100 wide and 10 high centred on (0, 0): the knob, 10 x 10, travels from -45 to 45.
     */
    @Test
    public void slideBarReportsTheValuesOfItsHeldKnobAlongTheBar() throws ReflectiveOperationException {
        SlideBar bar = new SlideBar(new TextureArea(null, 0, 0, 100, 10), new TextureArea(null, 0, 0, 10, 10), 1f, new SlideBarListener() {
            @Override
            public void onSlideBarTouchMoveKnob(SlideBar slideBar, float value) {
                events.add("move " + value);
            }

            @Override
            public void onSlideBarTouchUpKnob(SlideBar slideBar, float value) {
                events.add("up " + value);
            }
        });
        bar.setWidthAspect(100);
        bar.setValue(0);
        // The knob rectangle is private and is read by reflection, so its position can be checked
        // after each move.
        Field field = SlideBar.class.getDeclaredField("knob");
        field.setAccessible(true);
        Rect2f knob = (Rect2f) field.get(bar);
        assertEquals(-45, knob.getCenter().x, 1e-5);

        // Pointer 0 lands inside the knob, one unit right of its centre; the same point with
        // pointer 1 is refused while pointer 0 holds it.
        assertTrue(bar.onTouchDown(new Vector2f().set(-44, 1), 0));
        assertFalse(bar.onTouchDown(new Vector2f().set(-44, 1), 1));
        assertFalse(bar.onTouchMove(new Vector2f().set(0, 0), 1));
        // The grab offset of 1 is kept, so the knob centre moves to 0 and the value is (0 + 45) /
        // 90 = 0.5. The y of the touch does not move the knob.
        assertTrue(bar.onTouchMove(new Vector2f().set(1, 4), 0));
        assertEquals(0, knob.getCenter().y, 1e-5);
        // The move is clamped: the knob stops with its right edge at the bar's end, 50, and the
        // value is 1.0.
        bar.onTouchMove(new Vector2f().set(300, 0), 0);
        assertEquals(50, knob.getRight(), 1e-5);
        // Only the pointer that holds the knob can release it, and its release reports the last
        // value.
        assertFalse(bar.onTouchUp(1));
        assertTrue(bar.onTouchUp(0));
        assertEquals(Arrays.asList("move 0.5", "move 1.0", "up 1.0"), events);

        bar.setValue(0.25f);
        // A value of 0.25 puts the centre at -45 + 0.25 * 90 = -22.5.
        assertEquals(-22.5f, knob.getCenter().x, 1e-5);
    }

    @Test
    public void touchUpScaledButtonActsOnceOnAReleaseInside() {
        TouchUpScaledButton button = new TouchUpScaledButton(src -> events.add("action"), new TextureArea(null, 0, 0, 10, 10));
        button.setWidthAspect(2);
        button.touchDown(inside, 0);
        // Pressing shrinks the button to 0.95. A release by another pointer is ignored, and
        // pointer 0's release inside restores scale 1 and acts.
        assertEquals(0.95f, button.scale, 0);
        button.touchUp(outside, 1);
        button.touchUp(inside, 0);
        assertEquals(1f, button.scale, 0);
        // A release outside, or a release after resetToIdle, ends the press without acting, so
        // only one action is recorded.
        button.touchDown(inside, 0);
        button.touchUp(outside, 0);
        button.touchDown(inside, 0);
        button.resetToIdle();
        button.touchUp(inside, 0);
        assertEquals(Arrays.asList("action"), events);
    }

    @Test
    public void touchUpTwoFrameButtonShowsThePressAndActsOnceOnAReleaseInside() {
        TouchUpTwoFrameButton button = new TouchUpTwoFrameButton(src -> events.add("action"), new TextureArea(null, 0, 0, 20, 10));
        button.setWidthAspect(2);
        // The 20 x 10 texture holds two 10 x 10 frames, so width 2 gives height 2.
        assertEquals(2, button.getHeight(), 1e-6);
        button.touchDown(inside, 0);
        // Frame 1 shows the press and frame 0 the idle state; resetToIdle goes back to frame 0 and
        // drops the pending action.
        assertEquals(1, button.frame);
        button.touchUp(inside, 0);
        assertEquals(0, button.frame);
        button.touchDown(inside, 0);
        button.touchUp(outside, 0);
        button.touchDown(inside, 0);
        button.resetToIdle();
        assertEquals(0, button.frame);
        button.touchUp(inside, 0);
        assertEquals(Arrays.asList("action"), events);
    }
}
