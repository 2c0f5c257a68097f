/*
 * Draws whichever frame a subclass selects by swapping the inherited area just before the parent
 * draws, so scale and angle still apply.
 */
package com.prinetra.lib.ui.buttons;

import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.textures.TextureArea;

/**
 * Draws frames[frame]; subclasses switch the frame.
 */
public abstract class TwoFrameButton extends OneFrameButton {
    private final TextureArea[] frames;
    protected int frame;

    public TwoFrameButton(ButtonListener listener, TextureArea[] frames) {
        super(listener, frames[0]);
        this.frames = frames;
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        // frame must be a valid index into frames; frames[0] is also the area before the first
        // draw.
        area = frames[frame];
        super.draw(spriteBatch);
    }
}
