package com.prinetra.drum_kit;

/**
 * How long a screen is: NOT_LONG up to 3:2, MEDIUM up to 16:10 and 5:3, LONG from 16:9 on.
 */
public enum AspectRatio {
    NOT_LONG, MEDIUM, LONG;

    public static AspectRatio of(float width, float height) {
        float ratio = Math.max(width, height) / Math.min(width, height);
        if (ratio < 1.55f) return NOT_LONG;
        if (ratio < 1.7f) return MEDIUM;
        return LONG;
    }
}
