/*
 * Supplies the Android services the engine asks for, all tied to the activity given to the
 * constructor. The GL wrapper, the music holder and the system object are made once, and every
 * getter returns that same instance. Files and sounds close over the activity and build new
 * objects on each request.
 */
package com.prinetra.android.engine.implementation;

import android.app.Activity;

import com.prinetra.engine.core.EngineFactory;
import com.prinetra.lib.debug.Logger;
import com.prinetra.lib.files.Files;
import com.prinetra.lib.gl.GL;
import com.prinetra.lib.music.Musics;
import com.prinetra.lib.sound.Sounds;

public class AndroidEngineFactory implements EngineFactory {
    private final Files files;
    private final GL gl = new AndroidGL();
    private final Sounds sounds;
    private final Musics musics = new Musics() {
    };
    private final AndroidSystem system;

    public AndroidEngineFactory(Activity activity) {
        // Each file request builds a new AndroidFile, so a URI with an unknown scheme fails at
        // that request and not here.
        files = uri -> new AndroidFile(activity, uri);
        sounds = () -> new AndroidSoundPool(activity);
        system = new AndroidSystem(activity);
    }

    @Override
    public Logger getLogger(String tag) {
        return new Logger() {
        };
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public GL getGL() {
        return gl;
    }

    @Override
    public Sounds getSounds() {
        return sounds;
    }

    @Override
    public Musics getMusics() {
        return musics;
    }

    @Override
    public AndroidSystem getSystem() {
        return system;
    }
}
