/*
 * Rect2f whose width and height setters pass the given side with a fixed 4:3 ratio to inherited
 * aspect setters.
 */
package com.prinetra.lib.simple.world_bounds;

import com.prinetra.lib.math.floats.Rect2f;

public class MaxLandscapeBounds extends Rect2f {
    private static final float ASPECT = 4f / 3f;

    public void setBoundsWidth(float width) {
        setWidthAspect(width, ASPECT);
    }

    public void setBoundsHeight(float height) {
        setHeightAspect(height, ASPECT);
    }
}
