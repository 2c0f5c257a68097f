/*
 * Stores a centre and half sizes and derives the edges and full sizes from them. The aspect
 * setters change only the size around the current centre, and the side setters move only the
 * centre, so a side set before the size can end up elsewhere once the size changes.
 */
package com.prinetra.lib.math.floats;

/**
 * A rectangle kept as its centre and half sizes, y up. The side setters move it and keep its size.
 */
public class Rect2f {
    protected final Vector2f center = new Vector2f();
    protected float halfWidth;
    protected float halfHeight;

    public Vector2f getCenter() {
        return center;
    }

    public float getWidth() {
        return halfWidth * 2;
    }

    public float getHeight() {
        return halfHeight * 2;
    }

    public float getHalfWidth() {
        return halfWidth;
    }

    public float getHalfHeight() {
        return halfHeight;
    }

    public float getLeft() {
        return center.x - halfWidth;
    }

    public float getRight() {
        return center.x + halfWidth;
    }

    public float getBottom() {
        return center.y - halfHeight;
    }

    public float getTop() {
        return center.y + halfHeight;
    }

    public void setLeft(float left) {
        center.x = left + halfWidth;
    }

    public void setRight(float right) {
        center.x = right - halfWidth;
    }

    public void setTop(float top) {
        center.y = top - halfHeight;
    }

    /**
     * aspect is width / height.
     */
    public void setWidthAspect(float width, float aspect) {
        halfWidth = width / 2;
        // Width 10 with aspect 2 gives half sizes 5 and 2.5.
        halfHeight = width / aspect / 2;
    }

    public void setHeightAspect(float height, float aspect) {
        halfHeight = height / 2;
        // Height 9 with aspect 16/9 gives half sizes 8 and 4.5.
        halfWidth = height * aspect / 2;
    }

    /**
     * The edges count as inside.
     */
    public boolean vecInRect(Vector2f v) {
        return Math.abs(v.x - center.x) <= halfWidth && Math.abs(v.y - center.y) <= halfHeight;
    }
}
