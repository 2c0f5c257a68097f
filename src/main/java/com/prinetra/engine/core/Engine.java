/*
 * Engine services the screens call: exit, render requests and the GL scheduler.
 */
package com.prinetra.engine.core;

public interface Engine {
    void setGLActivityFullScreen();

    void setGLActivityKeepScreenOn();

    Scheduler getGLScheduler();

    void requestGLRender();

    void exit();
}
