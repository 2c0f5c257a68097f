/*
 * Receives a button's action; OneFrameButton passes itself as src.
 */
package com.prinetra.lib.ui.buttons;

public interface ButtonListener {
    void onButtonAction(Object src);
}
