/*
 * Each getter hands out one service: a logger per tag, file access, GL, sounds, musics and the
 * system object.
 */
package com.prinetra.engine.core;

import com.prinetra.lib.debug.Logger;
import com.prinetra.lib.files.Files;
import com.prinetra.lib.gl.GL;
import com.prinetra.lib.music.Musics;
import com.prinetra.lib.sound.Sounds;

/**
 * Фабрика для получения платформозависимых частей игры.
 */
public interface EngineFactory {
    Logger getLogger(String tag);

    Files getFiles();

    GL getGL();

    Sounds getSounds();

    Musics getMusics();

    com.prinetra.lib.system.System getSystem();
}
