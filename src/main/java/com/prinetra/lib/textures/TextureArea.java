package com.prinetra.lib.textures;

/**
 * A rectangle of a texture in pixels, y from the image's top.
 */
public class TextureArea {
    public final Texture texture;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public TextureArea(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Equal cells, row by row from the top left; count may leave the last cells out.
     */
    public TextureArea[] split(int rows, int columns, int count) {
        TextureArea[] areas = new TextureArea[count];
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        for (int i = 0; i < count; i++) {
            areas[i] = new TextureArea(texture, x + i % columns * cellWidth, y + i / columns * cellHeight, cellWidth, cellHeight);
        }
        return areas;
    }
}
