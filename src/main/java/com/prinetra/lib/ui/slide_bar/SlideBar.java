/*
 * A horizontal slider with a background sprite and a knob sprite that one pointer at a time can
 * drag. Touch down on the knob captures that pointer and records where it was grabbed. Moves slide
 * the knob along the bar's centre line, clamped inside the bar, and report a normalized 0–1 value.
 * Release reports the final value and frees the capture. setValue positions the knob from code,
 * but only while no drag is in progress.
 */
package com.prinetra.lib.ui.slide_bar;

import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.sprites.BaseSprite;
import com.prinetra.lib.textures.TextureArea;

public class SlideBar extends BaseSprite {

    /**
     * Stores the knob centre minus the touch point at grab time, so the knob keeps its offset
     * under the finger instead of jumping to centre on it.
     */
    private final Vector2f grabOffset = new Vector2f();
    protected float knobHeightPercent;
    private final SlideBarListener listener;
    private BaseSprite knob;
    private int pointer;
    private boolean pressed;

    public SlideBar(TextureArea background, TextureArea knobView, float knobHeightPercent, SlideBarListener listener) {
        super(background);
        this.knobHeightPercent = knobHeightPercent;
        this.listener = listener;
        knob = new BaseSprite(knobView);
    }

    @Override
    public void setWidthAspect(float width) {
        super.setWidthAspect(width);

        // The knob height follows the bar height, so resizing the bar rescales the knob. For
        // example, 0.8 of a 50-unit bar gives a 40-unit knob.
        knob.setHeightAspect(knobHeightPercent * getHeight());
    }

    public boolean onTouchDown(Vector2f touchPos, int pointer) {
        // A second finger is ignored while one already holds the knob, and a touch on the bar
        // outside the knob does nothing.
        if (!pressed && knob.vecInRect(touchPos)) {
            this.pointer = pointer;
            pressed = true;
            grabOffset.set(knob.getCenter()).sub(touchPos);
            return true;
        }
        return false;
    }

    public boolean onTouchMove(Vector2f touchPos, int pointer) {
        if (pressed && this.pointer == pointer) {
            knob.getCenter().set(touchPos).add(grabOffset);
            // The knob is locked to the bar's vertical centre, so only horizontal finger motion
            // matters.
            knob.getCenter().y = center.y;

            // These two clamps keep the knob's edges within the bar's edges, which keeps the
            // derived value within 0–1.
            if (knob.getLeft() < getLeft()) {
                knob.setLeft(getLeft());
            }

            if (knob.getRight() > getRight()) {
                knob.setRight(getRight());
            }

            onTouchMoveKnob(knobXToValue());
            return true;
        }
        return false;
    }

    public boolean onTouchUp(int pointer) {
        if (pressed && this.pointer == pointer) {
            onTouchUpKnob(knobXToValue());
            pressed = false;
            return true;
        }
        return false;
    }

    protected void onTouchMoveKnob(double value) {
        if (listener != null) {
            listener.onSlideBarTouchMoveKnob(this, (float) value);
        }
    }

    protected void onTouchUpKnob(double value) {
        if (listener != null) {
            listener.onSlideBarTouchUpKnob(this, (float) value);
        }
    }

    /**
     * Maps the knob centre to 0–1 across the range of centres that keep the knob inside the bar.
     * For a bar spanning 0–100 with a 20-wide knob, minX is 10 and maxX is 90, so a centre of 50
     * gives 0.5.
     */
    private double knobXToValue() {
        double knobHalfSize = knob.getHalfWidth();
        double minX = getLeft() + knobHalfSize;
        double maxX = getRight() - knobHalfSize;
        return (knob.getCenter().x - minX) / (maxX - minX);
    }

    public void setValue(float value) {
        // Updates from code are dropped during a drag, so they do not pull the knob away from the
        // user's finger.
        if (pressed) return;

        float knobHalfSize = knob.getHalfWidth();
        float minX = getLeft() + knobHalfSize;
        float maxX = getRight() - knobHalfSize;
        // This is the inverse of knobXToValue. The value is not clamped here, so anything outside
        // 0–1 places the knob past the bar's ends.
        knob.getCenter().set(minX + value * (maxX - minX), center.y);
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        super.draw(spriteBatch);
        knob.draw(spriteBatch);
    }
}
