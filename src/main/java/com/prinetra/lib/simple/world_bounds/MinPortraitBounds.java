/*
 * Rect2f whose width and height setters pass the given side with the fixed ASPECT constant to
 * inherited aspect setters.
 */
package com.prinetra.lib.simple.world_bounds;

import com.prinetra.lib.math.floats.Rect2f;

public class MinPortraitBounds extends Rect2f {
    private static final float ASPECT = 0.5620609F;

    public void setBoundsWidth(float width) {
        setWidthAspect(width, ASPECT);
    }

    public void setBoundsHeight(float height) {
        setHeightAspect(height, ASPECT);
    }
}
