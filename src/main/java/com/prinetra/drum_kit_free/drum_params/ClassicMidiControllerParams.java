/*
 * Supplies the Classic kit's layout to the DrumMidiControllerParams base: an asset folder, save
 * file names with their versions, and per-drum parameters. getDrumParams fills a caller-owned
 * BaseDrumParams in two passes. It first sets a scale factor chosen by aspect ratio plus defaults
 * common to every drum, then sets the fields of the one sprite named, so each case states only
 * what differs from the defaults. Every unlisted name is rejected with an exception, so each
 * sprite name passed in must have a case here.
 */
package com.prinetra.drum_kit_free.drum_params;

import com.prinetra.drum_kit.AspectRatio;
import com.prinetra.drum_kit.midi.controllers.BaseDrumParams;
import com.prinetra.drum_kit.midi.controllers.DrumMidiControllerParams;
import com.prinetra.drum_kit.midi.controllers.Sensor;
import com.prinetra.drum_kit.shapes.ShapeCircle;
import com.prinetra.drum_kit.shapes.ShapeRectangle;
import com.prinetra.lib.files.Files;

public class ClassicMidiControllerParams extends DrumMidiControllerParams {

    public ClassicMidiControllerParams(Files files) {
        super(files);
    }

    @Override
    protected String getAssetDirName() {
        return "screen_Classic";
    }

    /**
     * Every name here begins with the asset folder name, so Classic files never share a name with
     * the Hip Hop screen's.
     */
    @Override
    protected String getPositionSaveFilename() {
        return "screen_Classic_positions.sav";
    }

    /**
     * Position and mixer saves carry separate version numbers, 1 and 2, the same pair the Hip Hop
     * class returns.
     */
    @Override
    protected int getActualPositionsSaveVersion() {
        return 1;
    }

    @Override
    protected String getVelocitiesSaveFilename() {
        return "screen_Classic_mixer.sav";
    }

    @Override
    protected int getActualVelocitiesSaveVersion() {
        return 2;
    }

    /**
     * Writes into drumParams and returns nothing. Fields that neither the shared defaults nor the
     * matching case set keep whatever the caller's object already held.
     */
    @Override
    protected void getDrumParams(AspectRatio aspectRatio, String spriteName,
                                 BaseDrumParams drumParams) {
        // Longer aspect ratios get a slightly smaller factor: 0.036, 0.035, 0.034. An enum
        // constant not listed falls to default and throws, and a null aspectRatio throws
        // NullPointerException at the switch itself.
        switch (aspectRatio) {
            case NOT_LONG:
                drumParams.inchToWorld = 0.036f;
                break;
            case MEDIUM:
                drumParams.inchToWorld = 0.035f;
                break;
            case LONG:
                drumParams.inchToWorld = 0.034f;
                break;
            default:
                throw new RuntimeException();
        }

        // Defaults for every drum, set before the sprite switch so cases only override them. For
        // example, Mid tom never sets caption deltas, so it ends with -0.63 vertical and 0.05
        // horizontal.
        drumParams.autoRotate = true;
        drumParams.autoPan = false;
        drumParams.caption = true;
        drumParams.captionVerticalDelta = -0.63f;
        drumParams.captionHorizontalDelta = 0.05f;

        // The String switch matches by equals, so names must match exactly, case included. A null
        // name throws NullPointerException rather than reaching default.
        switch (spriteName) {
            case "sprite_Crash1Drum":
                // Each case allocates a new array sized to its own sensor count, replacing any
                // array the object held before.
                drumParams.sensors = new Sensor[2];

                // Bell and edge sensors differ in their first integer argument and their shape.
                // Index 0 gets a ShapeCircle built with 0.15 as its first argument, and index 1
                // gets the no-argument circle.
                drumParams.sensors[0] = new Sensor(25, 25,
                        new ShapeCircle(0.15f, 0.0f, 0.0f),
                        "Crash 1 bell");
                drumParams.sensors[1] = new Sensor(49, 25,
                        new ShapeCircle(),
                        "Crash 1 edge");

                // Both crash cymbals share drumArea and captionArea and differ in size, 16 versus
                // 18, and in caption size.
                drumParams.drumArea = "area_cymbals1";
                drumParams.inch = 16.0f;
                drumParams.captionArea = "area_crash1Caption";
                drumParams.captionInch = 1.47f;
                // The cymbal cases override both caption deltas, so the 0.05 horizontal default
                // does not reach them.
                drumParams.captionVerticalDelta = -0.7f;
                drumParams.captionHorizontalDelta = 0.0f;
                break;

            case "sprite_Crash2Drum":
                drumParams.sensors = new Sensor[2];

                drumParams.sensors[0] = new Sensor(33, 25,
                        new ShapeCircle(0.15f, 0.0f, 0.0f),
                        "Crash 2 bell");
                drumParams.sensors[1] = new Sensor(57, 25,
                        new ShapeCircle(),
                        "Crash 2 edge");

                drumParams.drumArea = "area_cymbals1";
                drumParams.inch = 18.0f;
                drumParams.captionArea = "area_crash1Caption";
                drumParams.captionInch = 1.66f;
                drumParams.captionVerticalDelta = -0.7f;
                drumParams.captionHorizontalDelta = 0.0f;
                break;

            case "sprite_Splash1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(55, 38,
                        new ShapeCircle(),
                        "Splash");

                drumParams.drumArea = "area_splashDrum";
                drumParams.inch = 10.0f;
                drumParams.captionArea = "area_Splash1Caption";
                drumParams.captionInch = 1.13f;
                drumParams.captionVerticalDelta = -0.61f;
                drumParams.captionHorizontalDelta = 0.00f;
                break;

            // The two hi-hat sprites share drumArea and a 13-inch size, and differ in sensor
            // values, caption area and caption size.
            case "sprite_HiHatClose1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(42, 38,
                        new ShapeCircle(),
                        "Hi-hat close");

                drumParams.drumArea = "area_hatDrum";
                drumParams.inch = 13.0f;
                drumParams.captionArea = "area_hiHatClose1Caption";
                drumParams.captionInch = 1.49f;
                drumParams.captionVerticalDelta = -0.7f;
                drumParams.captionHorizontalDelta = 0.02f;
                break;

            case "sprite_HiHatOpen1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(46, 25,
                        new ShapeCircle(),
                        "Hi-hat open");

                drumParams.drumArea = "area_hatDrum";
                drumParams.inch = 13.0f;
                drumParams.captionArea = "area_HiHatOpen1";
                drumParams.captionInch = 1.54f;
                drumParams.captionVerticalDelta = -0.7f;
                drumParams.captionHorizontalDelta = 0.02f;
                break;

            // Only the pedal uses a ShapeRectangle sensor and turns caption off. captionArea and
            // captionInch are not written here, so they keep the caller's prior values.
            case "sprite_PedalHiHat1":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(44, 19,
                        new ShapeRectangle(),
                        "Hi-hat pedal");

                drumParams.drumArea = "area_pedal_hi_hat1";
                drumParams.inch = 8.74f;
                drumParams.caption = false;
                break;

            // Floor tom sets only the vertical delta; the horizontal delta stays at the 0.05
            // default.
            case "sprite_FloorTom1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(41, 102,
                        new ShapeCircle(),
                        "Floor tom");

                // Floor, mid and hi tom and the snare all use this drumArea and differ in size:
                // 16, 13, 12 and 14.
                drumParams.drumArea = "area_membran_drum1";
                drumParams.inch = 16.0f;
                drumParams.captionArea = "area_floorTom1Caption";
                drumParams.captionInch = 2.07f;
                drumParams.captionVerticalDelta = -0.15f;
                break;

            case "sprite_MidTom1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(47, 102,
                        new ShapeCircle(),
                        "Mid tom");

                drumParams.drumArea = "area_membran_drum1";
                drumParams.inch = 13.0f;
                drumParams.captionArea = "area_midTom1Caption";
                drumParams.captionInch = 1.59f;
                break;

            case "sprite_HiTom1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(48, 102,
                        new ShapeCircle(),
                        "Hi tom");

                drumParams.drumArea = "area_membran_drum1";
                drumParams.inch = 12.0f;
                drumParams.captionArea = "area_hiTom1Caption";
                drumParams.captionInch = 1.35f;
                break;

            case "sprite_Snare1Drum":
                drumParams.sensors = new Sensor[2];

                // Index 0 is a ShapeCircle built with 0.4 as its first argument and index 1 the
                // default circle. Both sensors take 127 as their second integer argument.
                drumParams.sensors[0] = new Sensor(38, 127,
                        new ShapeCircle(0.4f, 0.0f, 0.0f),
                        "Snare");
                drumParams.sensors[1] = new Sensor(37, 127,
                        new ShapeCircle(),
                        "Snare cross-stick");

                drumParams.drumArea = "area_membran_drum1";
                drumParams.inch = 14.0f;
                drumParams.captionArea = "area_snare1Caption";
                drumParams.captionInch = 1.34f;
                break;

            // Both bass drums turn autoRotate off and share caption area, 22-inch size and caption
            // offsets. They differ only in the sensor's first integer, its name, and the left or
            // right drumArea.
            case "sprite_Bass1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(35, 127,
                        new ShapeCircle(),
                        "Bass 1");

                drumParams.autoRotate = false;
                drumParams.drumArea = "area_bass1Drum_left";
                drumParams.inch = 22.0f;
                drumParams.captionArea = "area_bass1Caption";
                drumParams.captionInch = 1.51f;
                drumParams.captionVerticalDelta = -0.1f;
                drumParams.captionHorizontalDelta = 0.0f;
                break;

            case "sprite_Bass2Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(36, 127,
                        new ShapeCircle(),
                        "Bass 2");

                drumParams.autoRotate = false;
                drumParams.drumArea = "area_bass1Drum_right";
                drumParams.inch = 22.0f;
                drumParams.captionArea = "area_bass1Caption";
                drumParams.captionInch = 1.51f;
                drumParams.captionVerticalDelta = -0.1f;
                drumParams.captionHorizontalDelta = 0.0f;
                break;

            case "sprite_Ride1Drum":
                drumParams.sensors = new Sensor[2];

                // Unlike the crashes, the ride's two sensors take different second integer
                // arguments: 25 for the bell and 64 for the edge.
                drumParams.sensors[0] = new Sensor(53, 25,
                        new ShapeCircle(0.15f, 0.0f, 0.0f),
                        "Ride bell");
                drumParams.sensors[1] = new Sensor(51, 64,
                        new ShapeCircle(),
                        "Ride edge");

                drumParams.drumArea = "area_rideDrum";
                drumParams.inch = 20.0f;
                drumParams.captionArea = "area_ride1Caption";
                drumParams.captionInch = 1.92f;
                drumParams.captionVerticalDelta = -0.77f;
                drumParams.captionHorizontalDelta = -0.01f;
                break;

            case "sprite_China1Drum":
                drumParams.sensors = new Sensor[1];

                drumParams.sensors[0] = new Sensor(52, 38,
                        new ShapeCircle(),
                        "China");

                drumParams.drumArea = "area_chinaDrum";
                drumParams.inch = 13.0f;
                drumParams.captionArea = "area_China1Caption";
                drumParams.captionInch = 1.2f;
                drumParams.captionVerticalDelta = -0.83f;
                drumParams.captionHorizontalDelta = 0.0f;
                break;

            // Any sprite name without a case above throws, with the name included in the message.
            default:
                throw new RuntimeException("Unknown name: " + spriteName);
        }
    }
}
