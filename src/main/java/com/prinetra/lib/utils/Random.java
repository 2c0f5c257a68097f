/*
 * Static random helpers that share one java.util.Random and scale its uniform output onto
 * half-open ranges.
 */
package com.prinetra.lib.utils;

public class Random {
    private static final java.util.Random rand = new java.util.Random();

    public static int nextInt(int exclusiveBound) {
        return rand.nextInt(exclusiveBound);
    }

    public static float nextFloat(float startIn, float endEx) {
        // For example, nextFloat(2, 6) scales a draw in [0, 1) by 4 and adds 2.
        return rand.nextFloat() * (endEx - startIn) + startIn;
    }

    public static double nextDouble(double startIn, double endEx) {
        return rand.nextDouble() * (endEx - startIn) + startIn;
    }
}
