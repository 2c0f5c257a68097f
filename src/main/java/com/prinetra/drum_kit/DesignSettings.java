package com.prinetra.drum_kit;

/**
 * A kit's look: atlas and background texture names, the mixer's font and its height in world units.
 */
public interface DesignSettings {
    String getAtlasName();

    String getBgAtlasName();

    String getFontName();

    float getMixerFontSize();
}
