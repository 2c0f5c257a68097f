/*
 * Pairs a list of named areas with its texture and turns a name into a TextureArea of that
 * texture; reload uploads the texture again.
 */
package com.prinetra.lib.textures;

public class TextureAtlas {
    private final AreaAtlas areaAtlas;
    private final Texture texture;

    public TextureAtlas(AreaAtlas areaAtlas, Texture texture) {
        this.areaAtlas = areaAtlas;
        this.texture = texture;
    }

    public void reload() {
        texture.reload();
    }

    public TextureArea createTextureRegion(String name) {
        int[] area = areaAtlas.getArea(name);
        // An unknown name fails here with the texture name in the message, rather than returning
        // null.
        if (area == null) throw new RuntimeException("No area '" + name + "' in " + areaAtlas.getTextureName());
        return new TextureArea(texture, area[0], area[1], area[2], area[3]);
    }
}
