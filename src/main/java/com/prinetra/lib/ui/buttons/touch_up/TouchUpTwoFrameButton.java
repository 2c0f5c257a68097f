/*
 * A two-frame button that shows frame 1 while pressed and frame 0 when idle. The listener fires
 * only if the touch is released inside the button's bounds.
 */
package com.prinetra.lib.ui.buttons.touch_up;

import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.textures.TextureArea;
import com.prinetra.lib.ui.buttons.ButtonListener;
import com.prinetra.lib.ui.buttons.TwoFrameButton;

public class TouchUpTwoFrameButton extends TwoFrameButton {
    public TouchUpTwoFrameButton(ButtonListener listener, TextureArea textureAreas) {
        // The single texture area is split into the frames this button switches between.
        super(listener, textureAreas.split(1, 2, 2));
    }

    @Override
    protected void processTouchDown(Vector2f touchPosition) {
        frame = 1;
    }

    @Override
    protected void processTouchUp(Vector2f touchPosition) {
        frame = 0;

        if (vecInRect(touchPosition)) {
            sendToListener();
        }
    }

    @Override
    public void resetToIdle() {
        super.resetToIdle();
        // This runs after the parent reset, so an interrupted press cannot leave the pressed frame
        // showing.
        frame = 0;
    }
}
