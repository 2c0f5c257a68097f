/*
 * Pooled touch event; clean() resets nothing, so each reuse overwrites every field before posting.
 */
package com.prinetra.lib.simple;

import com.prinetra.lib.concurrent.Cleanable;

public class TouchMsg implements Cleanable {
    public Type type;
    public int pointerId;
    public float x;
    public float y;

    public TouchMsg() {
    }

    @Override
    public void clean() {

    }

    public enum Type {DOWN, MOVE, UP}
}
