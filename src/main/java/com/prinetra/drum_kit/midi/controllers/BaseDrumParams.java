package com.prinetra.drum_kit.midi.controllers;

/**
 * One drum of a kit: what the kit's params set, and its place (x, y in world units, angle in
 * degrees) from the layout asset or the user's save.
 */
public class BaseDrumParams {
    public String name;
    public float x;
    public float y;
    public float angle;
    public float inchToWorld;
    public boolean autoRotate;
    public boolean autoPan;
    public boolean caption;
    public float captionVerticalDelta;
    public float captionHorizontalDelta;
    public Sensor[] sensors;
    public String drumArea;
    public float inch;
    public String captionArea;
    public float captionInch;
}
