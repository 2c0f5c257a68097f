package com.prinetra.drum_kit;

import com.prinetra.engine.core.Engine;
import com.prinetra.engine.core.EngineFactory;
import com.prinetra.lib.simple.GLMsgStream;
import com.prinetra.lib.simple.SimpleMain;

public abstract class DrumMain extends SimpleMain {
    /**
     * The GLMsgStream what of a screen switch after an ad; arg is the screen index.
     */
    public static final int MSG_SWITCH_SCREEN = 1;
    private final Admob admob;

    public DrumMain(Engine engine, EngineFactory engineFactory, Admob admob) {
        super(engine, engineFactory);
        this.admob = admob;
        glMsgStream.subscribe(this::onGLMsg);
    }

    public abstract void switchToScreen(int screenIndex);

    /**
     * Switches at once when no ad is shown; else when the ad closes, back on the GL thread.
     */
    public void adMobSwitchToScreen(final int screenIndex) {
        if (!admob.showAd(() -> postToGL(MSG_SWITCH_SCREEN, screenIndex))) {
            switchToScreen(screenIndex);
        }
    }

    public void switchToStartScreen() {
        setStartScreen();
    }

    private boolean onGLMsg(GLMsgStream.Msg msg) {
        if (msg.what != MSG_SWITCH_SCREEN) return false;
        switchToScreen(msg.arg);
        return true;
    }
}
