/*
 * Loads sounds from the app's assets into one Android SoundPool and plays them with stereo pan.
 * Every Sound handed out shares that pool, so release ends them all.
 */
package com.prinetra.android.engine.implementation;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.prinetra.lib.files.FilePathHelper;
import com.prinetra.lib.sound.Sound;
import com.prinetra.lib.sound.SoundPool;

import java.io.IOException;

/**
 * Plays the app's assets, uncompressed in its package.
 */
public class AndroidSoundPool implements SoundPool {
    private final Context context;
    /**
     * At most 16 streams sound together; starting another beyond that makes SoundPool stop one of
     * them.
     */
    private final android.media.SoundPool pool = new android.media.SoundPool.Builder().setMaxStreams(16).build();

    public AndroidSoundPool(Context context) {
        this.context = context;
    }

    @Override
    public Sound createSound(String uri) {
        // openFd works only on assets stored uncompressed; only the URI's path is used, never its
        // scheme.
        try (AssetFileDescriptor descriptor = context.getAssets().openFd(FilePathHelper.getPath(uri))) {
            return new AndroidSound(pool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void release() {
        pool.release();
    }

    private class AndroidSound implements Sound {
        private final int soundId;
        private int streamId;

        private AndroidSound(int soundId) {
            this.soundId = soundId;
        }

        /**
         * A pan takes volume from the other side only.
         */
        @Override
        public void play(float volume, float pan) {
            // Pan runs from -1 to 1: at 0.5 the left gain is volume * 0.5 while the right stays
            // volume * 1.
            streamId = pool.play(soundId, volume * Math.min(1, 1 - pan), volume * Math.min(1, 1 + pan), 1, 0, 1f);
        }

        @Override
        public void stop() {
            pool.stop(streamId);
        }
    }
}
