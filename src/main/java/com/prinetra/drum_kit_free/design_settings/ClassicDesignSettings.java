/*
 * Asset names and mixer font size for the Classic kit: its own atlas and brown font, the shared
 * background image, and a 0.06 mixer font.
 */
package com.prinetra.drum_kit_free.design_settings;

import com.prinetra.drum_kit.DesignSettings;

public class ClassicDesignSettings implements DesignSettings {

    @Override
    public String getAtlasName() {
        return "classic.png";
    }

    @Override
    public String getBgAtlasName() {
        return "background.png";
    }

    @Override
    public String getFontName() {
        return "font_brown.fnt";
    }

    @Override
    public float getMixerFontSize() {
        return 0.06f;
    }
}
