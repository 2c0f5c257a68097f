/*
 * Tests whether a point in the drum's coordinates lies in a circle of the given radius and centre;
 * the no-argument form covers the unit circle.
 */
package com.prinetra.drum_kit.shapes;

public class ShapeCircle implements Shape {
    private final float radius;
    private final float x;
    private final float y;

    /**
     * The whole drum.
     */
    public ShapeCircle() {
        this(1, 0, 0);
    }

    public ShapeCircle(float radius, float x, float y) {
        this.radius = radius;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean contains(float x, float y) {
        float dx = x - this.x;
        float dy = y - this.y;
        // Compares squared distances, so no square root is taken; a point exactly on the rim
        // counts as inside.
        return dx * dx + dy * dy <= radius * radius;
    }
}
