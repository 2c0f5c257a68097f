/*
 * Receives a slider's normalized knob value, 0 to 1, on each drag move and on release.
 */
package com.prinetra.lib.ui.slide_bar;

public interface SlideBarListener {
    void onSlideBarTouchMoveKnob(SlideBar slideBar, float value);
    void onSlideBarTouchUpKnob(SlideBar slideBar, float value);
}
