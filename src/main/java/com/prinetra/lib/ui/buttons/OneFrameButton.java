package com.prinetra.lib.ui.buttons;

import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.sprites.BaseSprite;
import com.prinetra.lib.textures.TextureArea;

/**
 * A press starts with a touch down inside and belongs to that pointer; its touch up ends it,
 * wherever it is. Subclasses decide what a press shows and when the listener hears of it.
 */
public abstract class OneFrameButton extends BaseSprite {
    private final ButtonListener listener;
    protected float scale = 1f;
    private boolean pressed;
    private int pointer;

    public OneFrameButton(ButtonListener listener, TextureArea area) {
        super(area);
        this.listener = listener;
    }

    /**
     * True when this touch pressed the button.
     */
    public boolean touchDown(Vector2f touchPosition, int pointer) {
        if (pressed || !vecInRect(touchPosition)) return false;
        pressed = true;
        this.pointer = pointer;
        processTouchDown(touchPosition);
        return true;
    }

    /**
     * True when this touch ended a press.
     */
    public boolean touchUp(Vector2f touchPosition, int pointer) {
        if (!pressed || this.pointer != pointer) return false;
        pressed = false;
        processTouchUp(touchPosition);
        return true;
    }

    protected abstract void processTouchDown(Vector2f touchPosition);

    protected abstract void processTouchUp(Vector2f touchPosition);

    protected void sendToListener() {
        listener.onButtonAction(this);
    }

    /**
     * Forgets a press in progress: its touch up will do nothing.
     */
    public void resetToIdle() {
        pressed = false;
        scale = 1f;
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        spriteBatch.draw(area, center.x, center.y, halfWidth * scale, halfHeight * scale, angle);
    }
}
