package com.prinetra.drum_kit.midi.controllers;

import com.prinetra.drum_kit.AspectRatio;
import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.collections.MutableLst;
import com.prinetra.lib.collections.SimpleLst;
import com.prinetra.lib.files.File;
import com.prinetra.lib.files.FilePathHelper;
import com.prinetra.lib.files.Files;
import com.prinetra.lib.utils.ActualVersion;
import com.prinetra.lib.utils.FileUtils;

/**
 * A kit's drums: their names and default places come from layout.txt in the kit's asset folder,
 * one "name x y angle" line each; the user's places and mixer velocities from the kit's save
 * files in app storage, each behind a "Version=N" line. A save of another version is dropped.
 */
public abstract class DrumMidiControllerParams {
    private static final String LAYOUT = "layout.txt";
    private final Files files;
    private final MutableLst<BaseDrumParams> drums = new SimpleLst<>();

    public DrumMidiControllerParams(Files files) {
        this.files = files;
    }

    protected abstract String getAssetDirName();

    protected abstract String getPositionSaveFilename();

    protected abstract int getActualPositionsSaveVersion();

    protected abstract String getVelocitiesSaveFilename();

    protected abstract int getActualVelocitiesSaveVersion();

    protected abstract void getDrumParams(AspectRatio aspectRatio, String spriteName, BaseDrumParams drumParams);

    /**
     * Builds the kit anew for this aspect ratio, with the saved places and velocities.
     */
    public Lst<BaseDrumParams> load(AspectRatio aspectRatio) {
        drums.clear();
        Lst<String> layout = FileUtils.readInputStreamAsLst(files.createFile(
                FilePathHelper.getURI("asset", getAssetDirName() + '/' + LAYOUT)));
        for (int i = 0; i < layout.getLength(); i++) {
            String[] parts = layout.get(i).split(" ");
            BaseDrumParams drum = new BaseDrumParams();
            getDrumParams(aspectRatio, parts[0], drum);
            drum.name = parts[0];
            setPlace(drum, parts);
            drums.add(drum);
        }

        Lst<String> positions = ActualVersion.readActualVersion(getPositionsFile(), getActualPositionsSaveVersion());
        for (int i = 1; positions != null && i < positions.getLength(); i++) {
            String[] parts = positions.get(i).split(" ");
            for (int j = 0; j < drums.getLength(); j++) {
                if (drums.get(j).name.equals(parts[0])) setPlace(drums.get(j), parts);
            }
        }

        Lst<String> velocities = ActualVersion.readActualVersion(getVelocitiesFile(), getActualVelocitiesSaveVersion());
        for (int i = 1; velocities != null && i < velocities.getLength(); i++) {
            String[] parts = velocities.get(i).split(" ");
            int note = Integer.parseInt(parts[0]);
            for (int j = 0; j < drums.getLength(); j++) {
                for (Sensor sensor : drums.get(j).sensors) {
                    if (sensor.note == note) sensor.velocity = Integer.parseInt(parts[1]);
                }
            }
        }
        return drums;
    }

    private static void setPlace(BaseDrumParams drum, String[] parts) {
        drum.x = Float.parseFloat(parts[1]);
        drum.y = Float.parseFloat(parts[2]);
        drum.angle = Float.parseFloat(parts[3]);
    }

    /**
     * Writes every drum's place of the kit last loaded, as "name x y angle" lines.
     */
    public void savePositions() {
        Lst<String> lines = new SimpleLst<>();
        lines.add(ActualVersion.getVersionString(getActualPositionsSaveVersion()));
        for (int i = 0; i < drums.getLength(); i++) {
            BaseDrumParams drum = drums.get(i);
            lines.add(drum.name + ' ' + drum.x + ' ' + drum.y + ' ' + drum.angle);
        }
        FileUtils.writeOutputStreamAsLst(getPositionsFile(), lines);
    }

    /**
     * Writes every sensor's velocity of the kit last loaded, as "note velocity" lines.
     */
    public void saveVelocities() {
        Lst<String> lines = new SimpleLst<>();
        lines.add(ActualVersion.getVersionString(getActualVelocitiesSaveVersion()));
        for (int i = 0; i < drums.getLength(); i++) {
            for (Sensor sensor : drums.get(i).sensors) {
                lines.add(sensor.note + " " + sensor.velocity);
            }
        }
        FileUtils.writeOutputStreamAsLst(getVelocitiesFile(), lines);
    }

    private File getPositionsFile() {
        return files.createFile(FilePathHelper.getURI("local", getPositionSaveFilename()));
    }

    private File getVelocitiesFile() {
        return files.createFile(FilePathHelper.getURI("local", getVelocitiesSaveFilename()));
    }
}
