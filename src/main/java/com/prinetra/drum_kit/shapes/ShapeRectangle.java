/*
 * Accepts points in the square from -1 to 1 on both axes, edges included.
 */
package com.prinetra.drum_kit.shapes;

/**
 * The whole drum's rectangle.
 */
public class ShapeRectangle implements Shape {
    @Override
    public boolean contains(float x, float y) {
        return Math.abs(x) <= 1 && Math.abs(y) <= 1;
    }
}
