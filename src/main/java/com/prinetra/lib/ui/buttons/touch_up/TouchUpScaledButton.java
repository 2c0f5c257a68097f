/*
 * Shrinks the drawn button to pressScale while a touch is held and restores full size on release.
 * The listener fires only when the touch is lifted inside the button's bounds, so a press that is
 * dragged off the button is cancelled.
 */
package com.prinetra.lib.ui.buttons.touch_up;

import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.textures.TextureArea;
import com.prinetra.lib.ui.buttons.ButtonListener;
import com.prinetra.lib.ui.buttons.OneFrameButton;

public class TouchUpScaledButton extends OneFrameButton {

    private final float pressScale;

    public TouchUpScaledButton(ButtonListener listener, TextureArea textureArea) {
        // The default press scale of 0.95 draws the held button at 95% of its size.
        this(listener, textureArea, 0.95f);
    }

    public TouchUpScaledButton(ButtonListener listener, TextureArea textureArea, float pressScale) {
        super(listener, textureArea);
        this.pressScale = pressScale;
    }

    @Override
    protected void processTouchDown(Vector2f touchPosition) {
        scale = pressScale;
    }

    @Override
    protected void processTouchUp(Vector2f touchPosition) {
        // Scale is restored before the hit test, so size returns to normal whether or not the
        // release counts as a click.
        scale = 1f;
        if (vecInRect(touchPosition)) {
            sendToListener();
        }
    }
}
