package com.prinetra.lib.sprites;

import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.math.floats.Rect2f;
import com.prinetra.lib.textures.TextureArea;

/**
 * A texture area drawn over this rectangle, turned by angle degrees around its centre.
 */
public class BaseSprite extends Rect2f {
    protected TextureArea area;
    protected float angle;

    public BaseSprite(TextureArea area) {
        this.area = area;
    }

    /**
     * The height follows the area's proportions.
     */
    public void setWidthAspect(float width) {
        setWidthAspect(width, (float) area.width / area.height);
    }

    public void setHeightAspect(float height) {
        setHeightAspect(height, (float) area.width / area.height);
    }

    public void draw(SpriteBatch spriteBatch) {
        spriteBatch.draw(area, center.x, center.y, halfWidth, halfHeight, angle);
    }
}
