/*
 * Receives touch downs and ups on the UI thread; moves are never forwarded here.
 */
package com.prinetra.lib.simple;

public interface UITouchListener {
    void onUITouchDown(int pointerId, float x, float y);

    void onUITouchUp(int pointerId, float x, float y);
}
