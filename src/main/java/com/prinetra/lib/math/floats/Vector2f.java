/*
 * A mutable 2D point whose every operation changes this vector in place and returns it, so calls
 * chain.
 */
package com.prinetra.lib.math.floats;

public class Vector2f {
    public float x;
    public float y;

    public Vector2f set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2f set(Vector2f v) {
        return set(v.x, v.y);
    }

    public Vector2f add(Vector2f v) {
        return set(x + v.x, y + v.y);
    }

    public Vector2f sub(Vector2f v) {
        return set(x - v.x, y - v.y);
    }

    /**
     * Counter-clockwise, in degrees.
     */
    public Vector2f rotate(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // (1, 0) turned by 90 gives about (0, 1); float rounding leaves cos 90° slightly off zero.
        return set(x * cos - y * sin, x * sin + y * cos);
    }
}
