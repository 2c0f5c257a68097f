/*
 * Callbacks the host drives: setup, resize, per-frame update with elapsed seconds, lifecycle and
 * GL reset, plus touch, back and menu input.
 */
package com.prinetra.engine.core;

public interface Main {
    void init();

    void size(int width, int height);

    boolean frame(double deltaTimeSeconds);

    void resume();

    void pause();

    void resetGL();

    void activate(int x, int y);

    void onUITouchDown(int pointer, float x, float y);

    void onUITouchMove(int pointer, float x, float y);

    void onUITouchUp(int pointer, float x, float y);

    void onUIBackDown();

    void onUIMenuDown();

}
