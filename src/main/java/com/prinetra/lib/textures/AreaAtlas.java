package com.prinetra.lib.textures;

import com.prinetra.lib.collections.ArrayMap;
import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.files.Files;
import com.prinetra.lib.utils.FileUtils;

/**
 * A .atlas text file: its first line names the texture file beside it, each further line is an
 * area as "name x y width height" in pixels.
 */
public class AreaAtlas {
    private final String textureName;
    private final ArrayMap<String, int[]> areas = new ArrayMap<>();

    public AreaAtlas(Files files, String path) {
        Lst<String> lines = FileUtils.readInputStreamAsLst(files.createFile(path));
        textureName = lines.get(0).trim();
        for (int i = 1; i < lines.getLength(); i++) {
            String[] parts = lines.get(i).trim().split(" ");
            if (parts.length != 5) throw new RuntimeException("Incorrect area in " + path + ": '" + lines.get(i) + "'");
            areas.put(parts[0], new int[]{Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                    Integer.parseInt(parts[3]), Integer.parseInt(parts[4])});
        }
    }

    public String getTextureName() {
        return textureName;
    }

    /**
     * {x, y, width, height}, or null for an unknown name.
     */
    public int[] getArea(String name) {
        return areas.get(name);
    }
}
