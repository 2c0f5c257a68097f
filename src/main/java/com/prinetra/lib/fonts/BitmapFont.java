/*
 * Loads a BMFont text descriptor line by line. The common line gives the line height, the page
 * line names an image beside the .fnt file that becomes the texture, and each char line becomes a
 * glyph keyed by its id. draw walks a string, looks up each character's glyph and queues its
 * texture area on a SpriteBatch, scaled so that lineHeight font pixels become the requested
 * height.
 */
package com.prinetra.lib.fonts;

import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.collections.ArrayIntMap;
import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.files.Files;
import com.prinetra.lib.gl.GL;
import com.prinetra.lib.textures.Texture;
import com.prinetra.lib.textures.TextureArea;
import com.prinetra.lib.utils.FileUtils;

/**
 * An AngelCode BMFont text file with a single page image beside it.
 */
public class BitmapFont {
    private final Texture texture;
    private final ArrayIntMap<Glyph> glyphs = new ArrayIntMap<>();
    private int lineHeight;

    /**
     * Each glyph captures page as it stands when its char line is read, so char lines have to come
     * after the page line to get its texture.
     */
    public BitmapFont(GL gl, Files files, String fntPath) {
        Lst<String> lines = FileUtils.readInputStreamAsLst(files.createFile(fntPath));
        Texture page = null;
        for (int i = 0; i < lines.getLength(); i++) {
            String line = lines.get(i);
            if (line.startsWith("common ")) {
                lineHeight = value(line, "lineHeight");
            } else if (line.startsWith("page ")) {
                String file = line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
                page = new Texture(gl, files.createFile(fntPath.substring(0, fntPath.lastIndexOf('/') + 1) + file));
            } else if (line.startsWith("char ")) {
                glyphs.put(value(line, "id"), new Glyph(page, line));
            }
        }
        // Fails the load when no page was read or lineHeight stayed 0, since draw divides by it.
        if (page == null || lineHeight == 0) throw new RuntimeException("No page or common line in " + fntPath);
        texture = page;
    }

    private static int value(String line, String key) {
        // Skips the space, the key and the equals sign: in "char id=65 x=3" with key x, " x=" is
        // at 10, so start is 13, the '3'.
        int start = line.indexOf(' ' + key + '=') + key.length() + 2;
        // A value ends at the next space, or at the end of the line for the last field.
        int end = line.indexOf(' ', start);
        return Integer.parseInt(line.substring(start, end < 0 ? line.length() : end));
    }

    public void reload() {
        texture.reload();
    }

    /**
     * The text's line starts at x, centred on y, height world units high. Characters the font
     * lacks are skipped.
     */
    public void draw(SpriteBatch spriteBatch, String text, float x, float y, float height) {
        // With lineHeight 32 and height 0.5, scale is 1/64 world unit per font pixel.
        float scale = height / lineHeight;
        // Glyph offsets are measured down from the line's top, so that top is half the height
        // above y.
        float top = y + height / 2;
        for (int i = 0; i < text.length(); i++) {
            // The char widens to an int and is boxed to Integer for the lookup.
            Glyph glyph = glyphs.getOrNull(text.charAt(i));
            if (glyph == null) continue;
            // A zero-width glyph such as a space queues no sprite but still advances the pen.
            if (glyph.area.width > 0) {
                float halfWidth = glyph.area.width * scale / 2;
                float halfHeight = glyph.area.height * scale / 2;
                // The centre is the pen plus xOffset plus half the width, and the top minus
                // yOffset minus half the height, since y points up.
                spriteBatch.draw(glyph.area, x + glyph.xOffset * scale + halfWidth,
                        top - glyph.yOffset * scale - halfHeight, halfWidth, halfHeight, 0);
            }
            x += glyph.xAdvance * scale;
        }
    }

    private static class Glyph {
        private final TextureArea area;
        private final int xOffset;
        private final int yOffset;
        private final int xAdvance;

        private Glyph(Texture page, String line) {
            area = new TextureArea(page, value(line, "x"), value(line, "y"), value(line, "width"), value(line, "height"));
            xOffset = value(line, "xoffset");
            yOffset = value(line, "yoffset");
            xAdvance = value(line, "xadvance");
        }
    }
}
