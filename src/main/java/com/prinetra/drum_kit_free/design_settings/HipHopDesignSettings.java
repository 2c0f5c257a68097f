/*
 * Same layout as the Classic settings but pointing at the Hip Hop atlas and silver font; the
 * background and the 0.06 mixer font size match Classic.
 */
package com.prinetra.drum_kit_free.design_settings;

import com.prinetra.drum_kit.DesignSettings;

public class HipHopDesignSettings implements DesignSettings {

    @Override
    public String getAtlasName() {
        return "hip_hop.png";
    }

    @Override
    public String getBgAtlasName() {
        return "background.png";
    }

    @Override
    public String getFontName() {
        return "font_silver.fnt";
    }

    @Override
    public float getMixerFontSize() {
        return 0.06f;
    }

}
