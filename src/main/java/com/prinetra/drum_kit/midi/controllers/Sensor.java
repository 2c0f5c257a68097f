package com.prinetra.drum_kit.midi.controllers;

import com.prinetra.drum_kit.shapes.Shape;

/**
 * A drum's hit area and the MIDI note it plays. velocity (0..127) starts at the default given
 * here; the mixer changes it.
 */
public class Sensor {
    public final int note;
    public int velocity;
    public final Shape shape;
    public final String name;

    public Sensor(int note, int velocity, Shape shape, String name) {
        this.note = note;
        this.velocity = velocity;
        this.shape = shape;
        this.name = name;
    }
}
