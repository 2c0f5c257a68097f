package com.prinetra.drum_kit_free;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric records plays of sounds loaded by path only: this loads an asset's descriptor as
 * the asset's path, found by where the descriptor starts in the app's package, and records which
 * sounds' streams are stopped and whether the pool was released.
 */
@Implements(SoundPool.class)
public class SoundPoolShadow extends ShadowSoundPool {
    public static SoundPoolShadow last;
    private static final Map<Long, String> ASSETS = new HashMap<>();
    private final Map<Integer, String> paths = new HashMap<>();
    public final List<String> playedPaths = new ArrayList<>();
    public final List<String> stopped = new ArrayList<>();
    public boolean released;

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) throws IOException {
        if (ASSETS.isEmpty()) {
            for (String kit : new String[]{"Sounds/screen_Classic", "Sounds/screen_Hip_Hop"}) {
                for (String name : RuntimeEnvironment.getApplication().getAssets().list(kit)) {
                    try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(kit + '/' + name)) {
                        ASSETS.put(fd.getStartOffset(), kit + '/' + name);
                    }
                }
            }
        }
        last = this;
        String path = ASSETS.get(descriptor.getStartOffset());
        int soundId = load(path, priority);
        paths.put(soundId, path);
        return soundId;
    }

    /**
     * A stream's id is its sound's id.
     */
    @Implementation
    protected int _play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
        super._play(soundId, leftVolume, rightVolume, priority, loop, rate, playerIId);
        playedPaths.add(paths.get(soundId));
        return soundId;
    }

    @Implementation
    protected void stop(int streamId) {
        if (paths.containsKey(streamId)) stopped.add(paths.get(streamId));
    }

    @Implementation
    protected void release() {
        released = true;
    }

    /**
     * The volume of the last play of that sound, -1 when it was not played.
     */
    public static float played(String path) {
        List<Playback> playbacks = last.getPathPlaybacks(path);
        return playbacks.isEmpty() ? -1 : playbacks.get(playbacks.size() - 1).leftVolume;
    }
}
