package com.prinetra.lib.math.doubles;

public class Size {
    /**
     * The side of the screen that a given size is measured along.
     */
    public enum Type {WIDTH, HEIGHT}
}
