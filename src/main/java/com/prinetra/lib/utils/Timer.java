/*
 * A single shared stopwatch: start stores the current nanoTime, and deltaSec reports the seconds
 * since that point. All callers share the one start time.
 */
package com.prinetra.lib.utils;

public class Timer {
    private static long startTime;

    public static void start() {
        startTime = System.nanoTime();
    }

    public static float deltaSec() {
        // The multiplier converts the nanosecond difference to seconds.
        return (System.nanoTime() - startTime) * 0.000000001f;
    }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so callers do not have to handle
            // InterruptedException.
            throw new RuntimeException(e);
        }
    }
}
