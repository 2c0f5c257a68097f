package com.prinetra.drum_kit.shapes;

/**
 * A hit area in a drum's own coordinates: centre (0, 0), half size 1, turning with the drum.
 */
public interface Shape {
    boolean contains(float x, float y);
}
